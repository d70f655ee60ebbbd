/*
 * Read-only pair of a unit name and an integer count, exposed through getters with no setters.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

public class PartyGroupBean {

    private String unit_name;
    private int dyNum;

    public String getUnit_name() {
        return unit_name;
    }

    public int getDyNum() {
        return dyNum;
    }
}
