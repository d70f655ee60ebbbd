/*
 * Holds a summary row of the duty report list, with the numeric status and a separate status name
 * side by side.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.dutyReport;

/** A row of the duty report list; status 0 is a draft. */
public class DutyReportListBean {
    private String id;
    private String title;
    private String reporterName;
    private String reportTime;
    /**
     * The int status drives logic such as telling a draft (0) from the other states; statusName is
     * stored separately, and nothing here ties the two together.
     */
    private int status;
    private String statusName;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getReporterName() { return reporterName; }
    public String getReportTime() { return reportTime; }
    public int getStatus() { return status; }
    public String getStatusName() { return statusName; }
}
