/*
 * A presenter tied to a MessagePresenter2 view through BasePresenter that fulfils the MessageView
 * contract. Every request method has an empty body: the unread counts for QA, doc and circle
 * messages, the total unread count, the unread lists and the paged fetch of all messages. A call
 * returns at once, with no request sent and no callback.
 */
package com.app.jianguyu.jiangxidangjian.ui.message.presenter;

import com.app.jianguyu.jiangxidangjian.ui.message.contract.MessagePresenter2;
import com.app.jianguyu.jiangxidangjian.ui.message.contract.MessageView;
import com.evverio.component.mvp.BasePresenter;

public class MessagePresenter extends BasePresenter<MessagePresenter2> implements MessageView {
    @Override
    public void getQaMsgNum(String userPhone) {

    }

    @Override
    public void getDocMsgNum(String userPhone) {

    }

    @Override
    public void getCircleMsgNum(String userPhone) {

    }

    @Override
    public void getAllNoReadMsgNum(String pageNumber, String userPhone, String unitId) {

    }

    @Override
    public void getQANoReadMessage(String userPhone) {

    }

    @Override
    public void getDocNoReadMessage(String userPhone) {

    }

    @Override
    public void getCircleNoReadMessage(String userPhone) {

    }

    @Override
    public void getAllMessage(int entityType, int pageSize) {

    }
}
