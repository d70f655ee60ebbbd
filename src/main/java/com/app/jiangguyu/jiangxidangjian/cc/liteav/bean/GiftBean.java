/*
 * Builds a list item announcing a gift sent by the logged-in user, reporting item type 1 to the
 * multi-type adapter.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.bean;

import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GiftBean implements MultiItemEntity {
    public String unitName;
    public String unitId;
    public String userId;
    public String userName;
    public String giftName;
    public String giftId;
    public String giftMessage;
    public String giftPath;
    public String icon; // 头像
    public int sex;//性别 字典的值

    /**
     * Copies the sender's unit, id, name and icon from the current UserSession at call time.
     * giftMessage is a fixed prefix followed by giftName, and sex is always the constant 100351
     * rather than a session value.
     */
    public static GiftBean create(String giftId, String giftName, String giftPath) {
        GiftBean messageBean = new GiftBean();
        messageBean.unitName = UserSession.ensureInstance().getUnitName();
        messageBean.unitId = UserSession.ensureInstance().getUnitId();
        messageBean.userId = UserSession.ensureInstance().getUserId();
        messageBean.userName = UserSession.ensureInstance().getName();
        messageBean.giftId = giftId;
        messageBean.giftPath = giftPath;
        messageBean.giftName = giftName;
        messageBean.giftMessage = "当前送出了" + giftName;
        messageBean.icon = UserSession.ensureInstance().getIcon();
        messageBean.sex = 100351;
        return messageBean;
    }
    @Override
    public int getItemType() {
        return 1;
    }
}
