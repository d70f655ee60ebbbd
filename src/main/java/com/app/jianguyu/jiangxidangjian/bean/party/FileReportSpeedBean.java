/*
 * Describes a reported file's progress through approval. The public fields hold one step's
 * details, such as names, times, hours, comment, action and assignee, plus a list of approver user
 * infos. The private reportUserInfo and list hold the reporter and one ListBean per approver,
 * readable only through getters. UserInfoBean is shared by the reporter and by each approver
 * entry.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.util.List;

public class FileReportSpeedBean {

    public String tenantId;
    public String name;
    public String startTime;
    public String endTime;
    public String hours;
    public String comment;
    public String action;
    public String actionName;
    public String sex;
    public String userIcon;
    public String assignee;
    public String assigneeUserName;
    public String postName;
    public String unitName;
    public String indexId;
    public List<ApprvoeUserInfosBean> apprvoeUserInfos;

    /**
     * Holds one approver's public details, the same kinds as the outer assignee, name, sex, icon,
     * post, unit and tenant fields.
     */
    public static class ApprvoeUserInfosBean {

        public String assignee;
        public String assigneeUserName;
        public String sex;
        public String userIcon;
        public String postName;
        public String unitName;
        public String tenantId;


    }

    /**
     * The older screens read the reporter and each approver's progress.
     */
    private UserInfoBean reportUserInfo;
    /**
     * Has only a getter, so it stays null unless filled from outside this class's methods; callers
     * should handle null.
     */
    private List<ListBean> list;

    public UserInfoBean getReportUserInfo() {
        return reportUserInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class UserInfoBean {
        private String iconPath;
        private String userName;
        private int userSex;

        public String getIconPath() {
            return iconPath;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * userSex is an int, while the sex fields elsewhere in this file are Strings; nothing here
         * converts between the two.
         */
        public int getUserSex() {
            return userSex;
        }
    }

    /**
     * One approver: status 3 passed, 4 rejected, anything else undecided.
     */
    public static class ListBean {
        private String approverName;
        private int approverStatus;
        private String rejectReason;
        /**
         * A String whose date format is not fixed here.
         */
        private String approverDate;
        private String approverUnitName;
        private UserInfoBean approverUserInfo;

        public String getApproverName() {
            return approverName;
        }

        public int getApproverStatus() {
            return approverStatus;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public String getApproverDate() {
            return approverDate;
        }

        public String getApproverUnitName() {
            return approverUnitName;
        }

        public UserInfoBean getApproverUserInfo() {
            return approverUserInfo;
        }
    }
}
