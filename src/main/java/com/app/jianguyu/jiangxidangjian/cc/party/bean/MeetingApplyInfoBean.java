/*
 * Holds read-only values: the place, the superior and creating unit names, and the year, month and
 * start date. All of them, dates included, are kept as plain strings rather than parsed values.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

/** The values filled into a meeting-instruction template. */
public class MeetingApplyInfoBean {
    private String address;
    private String superiorUnitIdName;
    private String createUnitIdName;
    private String year;
    private String startMonth;
    private String startDate;

    public String getAddress() { return address; }
    public String getSuperiorUnitIdName() { return superiorUnitIdName; }
    public String getCreateUnitIdName() { return createUnitIdName; }
    public String getYear() { return year; }
    public String getStartMonth() { return startMonth; }
    public String getStartDate() { return startDate; }
}
