/*
 * Fields sent when saving an important matter, tying it to an area, village unit and unit.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo;

public class ParamsSaveImportantMatter {
    public String name;
    public String applicant;
    public String remark;
    public String areaId;
    public String villageUnitId;
    public String unitId;
}
