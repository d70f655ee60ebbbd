/*
 * Public-field tally of tasks per state (undone, in progress, sent back, finished, overtime,
 * expired) plus a total, for one user and unit.
 */
package com.app.jianguyu.jiangxidangjian.bean.work;

public class TaskStatistcsBean {

    public int undoTotal;
    public int doingTotal;
    public int sendbackTotal;
    public int finishTotal;
    public int overtimeTotal;
    public int expireTotal;

    public String userName;
    public String unitId;
    public int unitType;
    public String unitName;
    public int total;
}
