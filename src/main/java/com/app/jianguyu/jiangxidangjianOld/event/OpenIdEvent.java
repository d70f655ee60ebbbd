package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * The open id returned by a third-party login.
 */
public class OpenIdEvent {
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
