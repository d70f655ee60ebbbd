/*
 * Carries two user lists, a separate count for each, and a nested per-user record. Every member is
 * a plain getter and setter.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.activity;

import java.util.List;

//参会人员   两个列表
public class ActivityParticipantBean {

    /**
     * The counts are independent fields. Nothing here checks that notClickUserNum equals
     * notClickUser.size() or that clickUserNum equals clickUser.size().
     */
    private int notClickUserNum;
    private int clickUserNum;
    /**
     * Both lists are null until set, so callers must check them before iterating.
     */
    private List<UserBean> clickUser;
    private List<UserBean> notClickUser;

    public int getNotClickUserNum() {
        return notClickUserNum;
    }

    public void setNotClickUserNum(int notClickUserNum) {
        this.notClickUserNum = notClickUserNum;
    }

    public int getClickUserNum() {
        return clickUserNum;
    }

    public void setClickUserNum(int clickUserNum) {
        this.clickUserNum = clickUserNum;
    }

    public List<UserBean> getClickUser() {
        return clickUser;
    }

    public void setClickUser(List<UserBean> clickUser) {
        this.clickUser = clickUser;
    }

    public List<UserBean> getNotClickUser() {
        return notClickUser;
    }

    public void setNotClickUser(List<UserBean> notClickUser) {
        this.notClickUser = notClickUser;
    }

    /**
     * Static nested class, so it can be created without an ActivityParticipantBean instance and
     * holds no reference to one.
     */
    public static class UserBean {

        private String user_id;
        private String path;
        private String user_name;
        private String file_type;
        /**
         * An int here, whereas ActivityUploadPaperBean.ListBean stores userSex as a String. Moving
         * a value between them needs explicit conversion.
         */
        private int userSex;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getFile_type() {
            return file_type;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }
    }
}
