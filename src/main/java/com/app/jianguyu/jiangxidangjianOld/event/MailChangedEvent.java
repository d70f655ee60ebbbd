package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Posted when a mail was sent, with whether the mail list should reload.
 */
public class MailChangedEvent {
    private boolean refresh;

    public MailChangedEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
