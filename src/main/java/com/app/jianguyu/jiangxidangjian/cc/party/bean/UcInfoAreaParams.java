/*
 * Groups optional values in public fields. Boxed Integer and Boolean types let each one stay null,
 * which primitive types could not.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

public class UcInfoAreaParams {

    public String unitId;
    public String id;
    public String name;
    public String code;
    public Integer fatherid;
    public Integer level;
    public Integer areaType;
    public String idWithChildren;
    public Integer unitIdWithChildren;
    public Integer levelMax;
    public Boolean includeDetail;

}
