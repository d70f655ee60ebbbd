/*
 * Plain data holder for one list entry with public fields only; every field is a String, including
 * the dates, the ID card value and the type count.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.povertyRelief;

public class PovertyReliefListBean {

    public String applyDate;

    public String unitId;

    public String unitName;

    public String postId;

    public String postName;

    public String userId;

    public String userName;

    public String assistType;

    /**
     * Held as text, so a caller that needs a number must parse it and handle empty or non-numeric
     * values.
     */
    public String assistTypeCount;

    public String startTime;

    public String endTime;

    public String assistTypeName;

    public String helpTypeNeed;

    public String id;

    public String idCard;

}
