/*
 * Holds a single public int, ruleType, which is 0 unless something assigns it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

public class VoteDetailBean {

    public int ruleType;

}
