/*
 * Plain data holder read and written through public fields with no accessors; every field is a
 * string except the int day.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

public class ActivityDayBean {

    public String id;
    public String name;
    public String unitId;
    public String type;
    public String modifyAt;
    public String modifyBy;
    public String value;
    public String timeType;
    public String createBy;
    public int day;

}
