/*
 * Per-area suggestion counts: a total and an undone count, plus the area's level.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox;

public class SuggestionBoxStatisticsBean {

    public String areaId;
    public String areaName;
    public int allNo;
    public int undoneNo;
    //层级 Current switching area level
    public int level;
}
