package com.app.jianguyu.jiangxidangjian.cc.party.bean;

/**
 * Both flags start false, so a fresh instance reports neither evaluation as finished.
 */
public class VotedStatusBean {

    public boolean normalVoted;//普通评议 是否评议完毕
    public boolean democraticVoted;//民主评议 是否评议完毕

}
