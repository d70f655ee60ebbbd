/*
 * Groups friends into two lists, answerFriend and fieldFriend, each of FriendBean rows; either
 * list is null unless filled.
 */
package com.app.jianguyu.jiangxidangjian.bean.chat;

import java.io.Serializable;
import java.util.List;

public class FriendResult implements Serializable {

    private List<FriendBean> answerFriend;
    private List<FriendBean> fieldFriend;

    public List<FriendBean> getAnswerFriend() {
        return answerFriend;
    }

    public List<FriendBean> getFieldFriend() {
        return fieldFriend;
    }
}
