/*
 * Holds one area record as plain public fields with no methods, and its int fields default to 0
 * when unset.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

public class UcInfoAreaBean {

    public String id;
    public String code;
    public String fatherid;
    public int level;
    public String areaName;
    public String name;
    public String modifyAt;
    public String modifyBy;
    public int isDeleted;
    public int areaType;

}
