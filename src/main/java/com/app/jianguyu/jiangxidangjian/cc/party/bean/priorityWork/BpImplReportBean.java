/*
 * Plain data holder for one implementation report row, with its assigned unit and user,
 * distribution text, status and audit fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork;

public class BpImplReportBean {

    public String userName;

    /**
     * The numeric status and its text form arrive as separate fields, and nothing here derives one
     * from the other.
     */
    public int completeStatus;
    public String completeStatusStr;

    public String createAt;
    public String createBy;

    public String distributionContent;
    public String id;
    public String implUnitId;
    public String unitName;

    public String implUserId;

    public int isDeleted;

    public String modifyAt;
    public String modifyBy;

    public String priorityWorkId;

    public String reportTime;

}
