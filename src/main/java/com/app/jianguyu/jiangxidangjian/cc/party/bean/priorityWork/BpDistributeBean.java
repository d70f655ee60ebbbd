/*
 * Request body that pairs distribution text with the unit ID and user ID it targets.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork;

public class BpDistributeBean {
    public String distributionContent;
    public String implUnitId;
    public String implUserId;
}
