/*
 * One row of a message notice list: the chat's id and unit, its name and icon, the latest message
 * and its time, the unread count, and top and do-not-disturb flags. top and unread have setters,
 * so a row can change in place; for example, setUnread(0) clears the count.
 */
package com.app.jianguyu.jiangxidangjian.bean.chat;

import java.io.Serializable;

public class MsgNoticeBean implements Serializable {

    private String unitId;
    private String id;
    private boolean top;
    private int unread;
    private boolean disturb;
    private String name;
    private String icon;
    private String latestMsg;
    /**
     * createTime is a long, not a string.
     */
    private long createTime;

    public String getUnitId() {
        return unitId;
    }

    public String getId() {
        return id;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public boolean isDisturb() {
        return disturb;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLatestMsg() {
        return latestMsg;
    }

    public long getCreateTime() {
        return createTime;
    }
}
