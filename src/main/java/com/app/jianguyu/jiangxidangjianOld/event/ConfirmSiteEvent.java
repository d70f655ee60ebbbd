package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Posted when the chosen site is confirmed.
 */
public class ConfirmSiteEvent {
    private boolean confirmed;

    public ConfirmSiteEvent(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}
