/*
 * Public-field record of one meeting discussion, all Strings, including its join count, host,
 * recorder, decision, vote situation and linked important matter.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo;

public class MeetingDiscussBean {
    public String id;
    public String buId;
    /**
     * A String here, while MeetingDiscussListBean holds joinNum as an int.
     */
    public String joinNum;
    public String recorder;
    public String host;
    public String content;
    public String title;
    public String address;
    public String startTime;
    public String endTime;
    public String buType;
    public String decision;
    public String unitId;
    public String unitName;
    public String createAt;
    public String createBy;
    public String importantMatterId;
    public String voteSituation;
    public String villageName;

}
