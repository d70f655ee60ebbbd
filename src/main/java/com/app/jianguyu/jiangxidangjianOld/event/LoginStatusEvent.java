package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Posted when the login state changed (false: logged out).
 */
public class LoginStatusEvent {
    private boolean loggedIn;

    public LoginStatusEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
