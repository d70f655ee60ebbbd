/*
 * Holds an application as read back from the server, with getters only.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

/** An election delay/advance application as the server returns it. */
public class DelayedApplyBean {
    private String id;
    private String unitId;
    private String unitName;
    private String transId;
    /**
     * These are Integer rather than int, so monthPeriod and state can be null when absent; check
     * for null before unboxing.
     */
    private Integer monthPeriod;
    private Integer state;
    private String reason;

    public String getId() { return id; }
    public String getUnitId() { return unitId; }
    public String getUnitName() { return unitName; }
    public String getTransId() { return transId; }
    public Integer getMonthPeriod() { return monthPeriod; }
    public Integer getState() { return state; }
    public String getReason() { return reason; }
}
