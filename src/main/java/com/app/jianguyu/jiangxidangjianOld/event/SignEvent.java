package com.app.jianguyu.jiangxidangjianOld.event;

import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;

/**
 * A sign-in that was accepted, with its data.
 */
public class SignEvent {
    public SignInfo signInfo;

    public SignEvent(SignInfo signInfo) {
        this.signInfo = signInfo;
    }
}
