/*
 * Holds only the user id that a friend search found, read through getUserId.
 */
package com.app.jianguyu.jiangxidangjian.bean.chat;

import java.io.Serializable;

public class SearchFriendBean implements Serializable {

    private String userId;

    public String getUserId() {
        return userId;
    }

}
