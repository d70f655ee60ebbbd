package com.app.jianguyu.jiangxidangjian.cc.party.bean;

/** One configuration entry; value is its setting. */
public class ConfigurationBean {
    private String value;

    public String getValue() { return value; }
}
