/*
 * Builds a chat-message list item with item type 0, through one of two factories that differ in
 * where the sender comes from.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.bean;

import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageBean implements MultiItemEntity {
    public String unitName;
    public String unitId;
    public String userId;
    public String userName;
    /**
     * Neither factory sets join, so it stays 0 unless assigned directly.
     */
    public int join;
    public String message; // 数据
    public String icon; // 头像
    public int sex;//性别 字典的值

    /**
     * For a sender given by the caller, the unit fields become empty strings. icon stays null and
     * sex stays 0, because this factory never sets them.
     */
    public static MessageBean create(String userId, String userName,String message) {
        MessageBean messageBean = new MessageBean();
        messageBean.unitName = "";
        messageBean.unitId = "";
        messageBean.userId = userId;
        messageBean.userName = userName;
        messageBean.message = message;
        return messageBean;
    }
    /**
     * For the logged-in user, sender fields come from UserSession and sex is the fixed 100351, as
     * in GiftBean and JoinBean.
     */
    public static MessageBean create(String message) {
        MessageBean messageBean = new MessageBean();
        messageBean.unitName = UserSession.ensureInstance().getUnitName();
        messageBean.unitId = UserSession.ensureInstance().getUnitId();
        messageBean.userId = UserSession.ensureInstance().getUserId();
        messageBean.userName = UserSession.ensureInstance().getName();
        messageBean.icon = UserSession.ensureInstance().getIcon();
        messageBean.sex = 100351;
        messageBean.message = message;
        return messageBean;
    }
    @Override
    public int getItemType() {
        return 0;
    }
}
