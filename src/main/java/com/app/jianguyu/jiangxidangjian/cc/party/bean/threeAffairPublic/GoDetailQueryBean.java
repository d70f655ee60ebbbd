package com.app.jianguyu.jiangxidangjian.cc.party.bean.threeAffairPublic;

/** The query of the web page's "go to detail" call. */
public class GoDetailQueryBean {
    private String id;

    public String getId() { return id; }
}
