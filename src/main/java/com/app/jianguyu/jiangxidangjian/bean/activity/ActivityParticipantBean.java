/*
 * Carries an activity's participants split into two groups, clicked and not clicked, each with a
 * separate count and a list of users.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import java.util.List;

public class ActivityParticipantBean {
    /**
     * Stored on its own and not computed from clickUser, so nothing here keeps it equal to that
     * list's size; the same holds for notClickUserNum.
     */
    public int clickUserNum;
    public int notClickUserNum;

    public List<UserBean> clickUser;
    public List<UserBean> notClickUser;

    public static class UserBean {
        public String user_id;
        public String file_type;
        public String path;
        public int userSex;
        public String user_name;
    }
}
