/*
 * One warning tab: its name, int code and warning count.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.warningStatus;

public class WarningStatusTagsBean {

    public int warningCount;
    public String tabName;
    public int tabCode;
}
