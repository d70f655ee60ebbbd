/*
 * Holds a read-only postponement record: the number of months, its state and its completion time.
 * Only the state can be changed in place.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

/** A unit's approved postponement of its term change. */
public class PostponeDetailsBean {
    private int monthPeriod;
    private String state;
    private String completeTime;

    public int getMonthPeriod() { return monthPeriod; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getCompleteTime() { return completeTime; }
}
