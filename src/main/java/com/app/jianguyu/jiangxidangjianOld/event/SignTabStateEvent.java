package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Whether the sign-in tabs are shown.
 */
public class SignTabStateEvent {
    public boolean show;

    public SignTabStateEvent(boolean show) {
        this.show = show;
    }
}
