package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Posted when a comment was added, with the new comment count.
 */
public class AddCommentEvent {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
