/*
 * Holds one page of rows for a heart-to-heart entry, with a total. Each row has a user id, name,
 * icon, sex, text and creation time. total is its own field and the code does not tie it to
 * list.size().
 */
package com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart;

import java.util.List;

/**
 * One page of comments (or sign-ups) of a heart-to-heart entry, with the total count.
 */
public class HeartToHeartCommentBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userId;
        private String userName;
        /**
         * The spelling "userIocn" is kept in both the field and its getter.
         */
        private String userIocn;
        /**
         * A String here, unlike the int userSex in the entry detail bean.
         */
        private String userSex;
        private String content;
        private String gmtCreate;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIocn() {
            return userIocn;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getContent() {
            return content;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }
    }
}
