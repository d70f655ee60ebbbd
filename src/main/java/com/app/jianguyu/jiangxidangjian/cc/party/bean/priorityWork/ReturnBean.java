/*
 * Data holder for one returned report, with the return reason, progress text, reporting user, and
 * modifier plus its display string.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork;

public class ReturnBean {

    public String id;
    public String modifyAt;
    public String modifyBy;

    public String modifyByStr;
    public String progressInfo;

    public String reportUserName;
    public String returnReason;
}
