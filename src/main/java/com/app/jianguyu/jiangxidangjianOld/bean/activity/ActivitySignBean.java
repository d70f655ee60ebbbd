/*
 * Pairs a total with a list of members, each with an id, name, picture path and an int for sex.
 * total is its own field and the code does not tie it to list.size().
 */
package com.app.jianguyu.jiangxidangjianOld.bean.activity;

import java.util.List;

/** Members who signed in to (or voted in) an activity, with the total. */
public class ActivitySignBean {

    private int total;
    private List<UserBean> list;

    public int getTotal() {
        return total;
    }

    public List<UserBean> getList() {
        return list;
    }

    public static class UserBean {
        private String userId;
        private String user_name;
        private String path;
        /**
         * Stored as an int; this class maps no values to meanings.
         */
        private int userSex;

        public String getUserId() {
            return userId;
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
