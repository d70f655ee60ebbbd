package com.app.jianguyu.jiangxidangjianOld.bean.study;

/** A thought report or experience report of the list: id, author, title and creation time. */
public class ReportBean {

    private String report_id;
    private String user_name;
    private String report_name;
    private long gmt_create;

    public String getReport_id() {
        return report_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getReport_name() {
        return report_name;
    }

    public long getGmt_create() {
        return gmt_create;
    }
}
