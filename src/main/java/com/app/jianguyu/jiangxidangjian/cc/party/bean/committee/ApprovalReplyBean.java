/*
 * Public-field record of an approval reply, holding ids, the approving unit and time, titles and a
 * list of approved matter strings; it has no behavior.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

import java.util.List;

public class ApprovalReplyBean {
    public String id;
    public String businessId;
    public String title;
    public String approvalUnitId;
    public String approvalUnitName;
    public String approvalTime;
    public String applyTitle;
    public String partyTypeStr;

    public String headline;
    public List<String> approvalMatterList;
}
