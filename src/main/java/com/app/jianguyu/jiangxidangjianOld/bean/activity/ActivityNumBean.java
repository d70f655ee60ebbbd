package com.app.jianguyu.jiangxidangjianOld.bean.activity;

/**
 * One row of the branches' activity count list ("rows" of getAcTotalV3).
 */
public class ActivityNumBean {
    private String unit_id;
    private String unit_name;
    private int total;

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public int getTotal() {
        return total;
    }
}
