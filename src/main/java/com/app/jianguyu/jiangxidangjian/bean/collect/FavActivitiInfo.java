/*
 * Holds one record of twelve private fields, nine text and three int, and exposes most of them
 * through getters. A few fields have no getter at all. No constructor is declared, so a new
 * instance starts with null strings and zero counts. Apart from reflection, unitName is the only
 * field that code can change afterwards, because it alone has a setter.
 */
package com.app.jianguyu.jiangxidangjian.bean.collect;

public class FavActivitiInfo {
    /**
     * businessDesc : string
     * businessId : string
     * businessName : string
     * businessState : 0
     * commentCount : 0
     * endTime : string
     * likesCount : 0
     * operationId : string
     * startTime : string
     * stateName : string
     * unitId : string
     * unitName : string
     */

    private String businessDesc;
    private String businessId;
    private String businessName;
    /**
     * Nothing in the class derives stateName from businessState; each is filled separately and
     * read through its own getter.
     */
    private int businessState;
    private int commentCount;
    private String endTime;
    private int likesCount;
    private String operationId;
    private String startTime;
    private String stateName;
    private String unitId;
    private String unitName;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getBusinessState() {
        return businessState;
    }

    public String getStateName() {
        return stateName;
    }


    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public int getCommentCount() {
        return commentCount;
    }


}
