package com.app.jianguyu.jiangxidangjian.event;

/**
 * An unread count of one message kind (type 4: top tips, 6: notices).
 */
public class MessageEvent {

    private final int type;
    private final int count;

    public MessageEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
