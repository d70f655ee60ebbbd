package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Asks the activity and task lists to open or refresh an item: its kind ("ac", "wt", ...) and id.
 */
public class ActivityEvent {
    private String type;
    private String id;

    public ActivityEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
