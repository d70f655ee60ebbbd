/*
 * Binds the message view contract to BasePresenter and adds no members or behavior of its own.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat.presenter;

import com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact.MessageContact;
import com.evverio.component.mvp.BasePresenter;

public class MessagePresenter extends BasePresenter<MessageContact.View> implements MessageContact.Presenter {


}
