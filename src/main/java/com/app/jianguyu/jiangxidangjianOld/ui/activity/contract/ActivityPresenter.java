/*
 * Presenter type for activity screens that adds nothing to Unsubscribable.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity.contract;

import com.evverio.component.mvp.Unsubscribable;

public interface ActivityPresenter extends Unsubscribable {
}
