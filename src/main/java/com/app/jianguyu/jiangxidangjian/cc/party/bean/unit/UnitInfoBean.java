/*
 * Holds a read-only unit profile, with name, introduction, address and founding day as text.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.unit;

/** A unit's profile. */
public class UnitInfoBean {
    private String name;
    private String introduction;
    private String address;
    private String establishDay;
    /**
     * The category is an int code that is 0 when absent and is not interpreted here.
     */
    private int category;

    public String getName() { return name; }
    public String getIntroduction() { return introduction; }
    public String getAddress() { return address; }
    public String getEstablishDay() { return establishDay; }
    public int getCategory() { return category; }
}
