package com.app.jianguyu.jiangxidangjian.ui.message.contract;

import com.evverio.component.mvp.Unsubscribable;

/**
 * Declares nothing of its own. Every member comes from Unsubscribable.
 */
public interface MessageView extends Unsubscribable{
}
