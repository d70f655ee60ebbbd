/*
 * Splits the people of an activity into attending and joined groups. Each group is a list of
 * branches, and each branch carries its own user list.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import java.util.List;

/** Attendees and participants of an activity, grouped by branch. */
public class ParticipantsBean {
    private List<AttendBean> attend;
    private List<JoinBean> join;

    public List<AttendBean> getAttend() { return attend; }
    public List<JoinBean> getJoin() { return join; }

    public static class AttendBean {
        private String unitId;
        private String unitName;
        private List<UserListBean> userList;
        public String getUnitId() { return unitId; }
        public String getUnitName() { return unitName; }
        public List<UserListBean> getUserList() { return userList; }
    }

    /**
     * Adds nothing to AttendBean: a joined branch has the same shape and can be handled wherever
     * an AttendBean is expected.
     */
    public static class JoinBean extends AttendBean {
    }

    /**
     * Holds one person inside a branch; the sex value is an int code left uninterpreted here.
     */
    public static class UserListBean {
        private String id;
        private String name;
        private String icon;
        private int sex;
        public String getId() { return id; }
        public String getName() { return name; }
        public String getIcon() { return icon; }
        public int getSex() { return sex; }
    }
}
