package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Posted when the user's head image changed.
 */
public class AvatarUpdatedEvent {
    private boolean updated;

    public AvatarUpdatedEvent(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }
}
