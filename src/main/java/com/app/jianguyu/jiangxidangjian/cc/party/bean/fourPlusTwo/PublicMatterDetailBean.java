/*
 * Full detail of one public matter; every field is a String, including counts such as goodCount
 * and status codes.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo;

public class PublicMatterDetailBean {
    public String id;
    public String type;
    public String subType;
    public String name;
    public String address;
    public String busId;
    public String content;
    public String startTime;
    public String endTime;
    public String publicForm;
    public String monitorMember;
    public String createBy;
    public String createAt;
    public String modifyAt;
    public String importantMatterId;
    public String statusCode;
    public String goodCount;
    public String status;
    public String createByName;
    public String areaId;
    public String createByUnit;

}
