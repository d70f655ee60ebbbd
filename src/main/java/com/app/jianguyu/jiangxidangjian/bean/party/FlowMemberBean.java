/*
 * Plain record of one member with public String fields for contact and personal details, start and
 * end times, and old and new unit names.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

public class FlowMemberBean {

    public String userName;
    public String mobileNumber;
    public String icon;
    public String userId;
    public String startTime;
    public String endTime;
    public String oldUnitName;
    public String newUnitName;
    public String sex;
    public String birthday;
    public String education;
    public String idCard;

}
