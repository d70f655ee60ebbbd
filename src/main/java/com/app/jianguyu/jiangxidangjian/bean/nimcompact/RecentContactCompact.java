/*
 * Read-only pair of a contact id and its int unread count, which defaults to 0.
 */
package com.app.jianguyu.jiangxidangjian.bean.nimcompact;

import java.io.Serializable;

public class RecentContactCompact implements Serializable {

    private String contactId;
    private int unreadCount;

    public String getContactId() {
        return contactId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
