/*
 * Declares a view contract with one success and one failure callback for each of three fetches:
 * all messages, unread messages and unread counts. The presenter adds nothing beyond
 * Unsubscribable.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact;

import com.app.jianguyu.jiangxidangjian.bean.message.Message;
import com.app.jianguyu.jiangxidangjian.bean.message.NoReadMsgNumBean;
import com.evverio.component.mvp.Unsubscribable;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface MessageContact {

    public interface Presenter extends Unsubscribable {

    }

    public interface View extends View2 {

        void getALLMessageSuc(List<Message> list);

        void getAllMessageFailed();

        void getNoReadMessageSuc(List<Message> list);

        void getNoReadMessageFailed();

        void getNoReadNumSuc(List<NoReadMsgNumBean> list);

        void getNoReadNumFailed();

    }
}
