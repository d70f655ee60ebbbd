/*
 * Unread summary for one message type, with count held as a String and userImg and lastId
 * alongside. All four fields are read-only and null until written.
 */
package com.app.jianguyu.jiangxidangjian.bean.message;

import java.io.Serializable;

public class NoReadMsgNumBean implements Serializable {

    private String type;
    private String count;
    private String userImg;
    private String lastId;

    public String getType() {
        return type;
    }

    public String getCount() {
        return count;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getLastId() {
        return lastId;
    }
}
