/*
 * Holds one cdkey card's details, as parsed from the getCdKeyDetail response.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop.bean;

public class CardBean {
    public String id;
    public String unitName;
    public String amount;
    public String validity;
    public String cause;
}
