package com.app.jianguyu.jiangxidangjianOld.bean.chat;

/** An official group chat, by the unit it belongs to. */
public class GroupChatBean {

    private String unitId;

    public String getUnitId() {
        return unitId;
    }

}
