package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Which tab of the sign-in manager is shown (the secretary's or the member's).
 */
public class SignTabEvent {
    public boolean isSjTab;

    public SignTabEvent(boolean isSjTab) {
        this.isSjTab = isSjTab;
    }
}
