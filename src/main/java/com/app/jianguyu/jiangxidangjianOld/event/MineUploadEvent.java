package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Switches the reminder lists between all reminders and the user's own uploads.
 */
public class MineUploadEvent {
    public boolean mineUpload;

    public MineUploadEvent(boolean mineUpload) {
        this.mineUpload = mineUpload;
    }
}
