package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Posted when an integral task is reported to the server, with whether it succeeded.
 */
public class OperationEvent {

    private String action;
    private boolean success;

    public OperationEvent(String action, boolean success) {
        this.action = action;
        this.success = success;
    }

    public String getAction() {
        return action;
    }

    public boolean isSuccess() {
        return success;
    }

    /** A successful task changes the integral, so the screens showing it reload. */
    public boolean isReload() {
        return success;
    }
}
