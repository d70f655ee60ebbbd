/*
 * Holds a read-only duty report: its title and year, the reporter and the reporter's unit, the
 * duty text, the comment on it, and the report time. All values, the year and time included, are
 * kept as plain strings.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.dutyReport;

/** A duty report with its reporter and comment. */
public class DutyReportDetailBean {
    private String title;
    private String year;
    private String reporterId;
    private String reporterName;
    private String reporterUnitId;
    private String duty;
    private String comment;
    private String buId;
    private String reportTime;

    public String getTitle() { return title; }
    public String getYear() { return year; }
    public String getReporterId() { return reporterId; }
    public String getReporterName() { return reporterName; }
    public String getReporterUnitId() { return reporterUnitId; }
    public String getDuty() { return duty; }
    public String getComment() { return comment; }
    public String getBuId() { return buId; }
    public String getReportTime() { return reportTime; }
}
