/*
 * Summary row of a meeting discussion as shown in a list, with an integer join count.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo;

public class MeetingDiscussListBean {
    public String id;
    public int joinNum;
    public String title;
    public String address;
    public String startTime;
    public String endTime;
    public String typeCodeName;
    public String buType;
    public String unitName;
    public String villageName;
}
