/*
 * Each voter is a UserBean row with an id, a name, a picture path and an int sex code. getList
 * returns the stored list itself, so changes to it change the bean.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import java.util.List;

/**
 * One page of an activity's voters of one vote state.
 */
public class ActivityVoteBean {
    private List<UserBean> list;

    public List<UserBean> getList() {
        return list;
    }

    public static class UserBean {
        private String user_id;
        private String user_name;
        private String path;
        /**
         * userSex is an int code here, while some other beans keep sex as a String.
         */
        private int userSex;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPath() {
            return path;
        }

        public int getUserSex() {
            return userSex;
        }
    }
}
