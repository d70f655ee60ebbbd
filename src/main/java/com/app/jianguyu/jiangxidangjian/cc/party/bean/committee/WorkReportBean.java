/*
 * Public-field record of a work report for a transition and unit, holding title, content, time,
 * state and two user references.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

public class WorkReportBean {

    public String transId;
    public String unitId;

    public String title;
    public String content;
    /**
     * reportUser and userInfo both use the nested UserInfo type, which holds only a user id and
     * name.
     */
    public UserInfo reportUser;
    public UserInfo userInfo;
    public String reportTime;

    public int businessState;

    public static class UserInfo {
        public String userId;
        public String userName;
    }
}
