package com.app.jianguyu.jiangxidangjianOld.ui.message.presenter;

import com.app.jianguyu.jiangxidangjianOld.ui.message.contract.MessageContract;
import com.evverio.component.mvp.BasePresenter;

/**
 * Message presenter of the older screens. As in the newer version's MessagePresenter, no server
 * call backs these requests, so they do nothing and the lists stay as they are.
 */
public class MessagePresenter extends BasePresenter<MessageContract.MessageView> {

    public void getAllMessage(int pageIndex, int pageSize) {
    }

    public void getQaMsgNum(String lastId) {
    }

    public void getDocMsgNum(String lastId) {
    }
}
