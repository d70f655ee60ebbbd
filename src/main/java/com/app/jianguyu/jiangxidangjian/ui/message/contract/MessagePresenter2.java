/*
 * Marker interface that adds nothing to View2.
 */
package com.app.jianguyu.jiangxidangjian.ui.message.contract;

import com.evverio.component.mvp.View2;

public interface MessagePresenter2 extends View2 {
}
