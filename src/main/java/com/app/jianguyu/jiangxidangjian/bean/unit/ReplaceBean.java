/*
 * Read-only record of one unit's replacement: replacement id, unit id and name, time, tenure and
 * status are exposed by getters. No setter or constructor is declared, so the fields keep their
 * defaults unless filled from outside.
 */
package com.app.jianguyu.jiangxidangjian.bean.unit;

public class ReplaceBean {
    private long replacementId;
    private String unitId;
    private String unitName;
    private long replacementTime;
    private int delayMonth;
    private int tenure;
    private int replacementStatus;

    public long getReplacementTime() {
        return replacementTime;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getReplacementStatus() {
        return replacementStatus;
    }

    public int getTenure() {
        return tenure;
    }

    public long getReplacementId() {
        return replacementId;
    }

    public String getUnitId() {
        return unitId;
    }
}
