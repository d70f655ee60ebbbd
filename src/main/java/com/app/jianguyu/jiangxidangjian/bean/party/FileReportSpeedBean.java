package com.app.jianguyu.jiangxidangjian.bean.party;

import java.util.List;

/**
 * A record read through public fields only, with no accessors. All values, hours included, are
 * strings, so nothing is parsed here.
 */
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
     * Each entry in apprvoeUserInfos carries a subset of the outer class's fields.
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

}
