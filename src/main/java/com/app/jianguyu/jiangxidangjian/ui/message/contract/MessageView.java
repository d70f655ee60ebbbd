/*
 * Lists unread counts and unread lists for Q&A, documents and circle, each keyed by the user's
 * phone, plus paged all-unread and all-message queries. It inherits Unsubscribable.
 */
package com.app.jianguyu.jiangxidangjian.ui.message.contract;

import com.evverio.component.mvp.Unsubscribable;

/**
 * The message queries a message presenter offers (unread counts and message lists).
 */
public interface MessageView extends Unsubscribable{

    void getQaMsgNum(String userPhone);

    void getDocMsgNum(String userPhone);

    void getCircleMsgNum(String userPhone);

    /**
     * pageNumber is passed as text and the query is scoped to a unit id.
     */
    void getAllNoReadMsgNum(String pageNumber, String userPhone, String unitId);

    void getQANoReadMessage(String userPhone);

    void getDocNoReadMessage(String userPhone);

    void getCircleNoReadMessage(String userPhone);

    void getAllMessage(int entityType, int pageSize);
}
