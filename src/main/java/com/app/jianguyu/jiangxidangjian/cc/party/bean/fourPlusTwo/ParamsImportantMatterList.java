/*
 * Filter values for querying important matters by name, status, dates and area.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo;

public class ParamsImportantMatterList {
    public String name;
    /**
     * Boxed Integer, so it can be left null, unlike a primitive int.
     */
    public Integer status;
    /** 日期 */
    public String startTime;
    public String endTime;
    public String areaId;
}
