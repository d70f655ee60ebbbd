/*
 * A marker interface that only inherits Unsubscribable and adds no members of its own.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity.constact;

import com.evverio.component.mvp.Unsubscribable;

public interface BaseContact extends Unsubscribable {

}
