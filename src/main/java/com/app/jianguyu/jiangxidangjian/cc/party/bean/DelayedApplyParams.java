/*
 * Holds an application as a write-only request body with setters and no getters, so its fields are
 * read only by whatever serializes the object.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

/** Body of an election delay/advance application. */
public class DelayedApplyParams {
    private String id;
    private String unitId;
    private String transId;
    /**
     * monthPeriod is a String here, while DelayedApplyBean returns it as an Integer, so that value
     * must be turned into text before it is set.
     */
    private String monthPeriod;
    private String reason;

    public void setId(String id) { this.id = id; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
    public void setTransId(String transId) { this.transId = transId; }
    public void setMonthPeriod(String monthPeriod) { this.monthPeriod = monthPeriod; }
    public void setReason(String reason) { this.reason = reason; }
}
