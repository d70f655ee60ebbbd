/*
 * Holds totals and finished counts for commission and supervision tasks as public ints.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

public class TaskBean {
    public int commissionTaskAll;
    public int commissionTaskFinish;
    public int supervisionTaskAll;
    public int supervisionTaskFinish;
}
