package com.app.jianguyu.jiangxidangjianOld.bean.unit;

/**
 * One party organisation of a unit tree.
 */
public class UnitDataBean {
    private String unit_id;
    private String unit_name;
}
