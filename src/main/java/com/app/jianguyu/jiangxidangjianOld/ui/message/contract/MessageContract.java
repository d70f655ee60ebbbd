package com.app.jianguyu.jiangxidangjianOld.ui.message.contract;

import com.app.jianguyu.jiangxidangjian.bean.message.Message;
import com.app.jianguyu.jiangxidangjian.bean.message.NoReadMsgNumBean;
import com.evverio.component.mvp.Unsubscribable;
import com.evverio.component.mvp.View2;

import java.util.List;

/**
 * Pairs the message view callbacks with their presenter type.
 */
public interface MessageContract {


    /**
     * Each request reports back through a success and a failure method: unread counts, all
     * messages and unread messages.
     */
    interface MessageView extends View2 {

        void getNoReadNumSuc(List<NoReadMsgNumBean> beanList);

        void getNoReadNumFailed();

        void getALLMessageSuc(List<Message> data);

        void getAllMessageFailed();

        void getNoReadMessageFailed();

        void getNoReadMessageSuc(List<Message> data);

    }

    /**
     * Adds nothing to Unsubscribable.
     */
    interface Presenter2 extends Unsubscribable {

    }
}
