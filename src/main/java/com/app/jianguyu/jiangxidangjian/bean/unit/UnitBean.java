/*
 * Neither unit_id nor unit_name has a setter, so the values passed to the constructor are the ones
 * the getters return.
 */
package com.app.jianguyu.jiangxidangjian.bean.unit;

import java.io.Serializable;

/**
 * A unit of the ranking lists: id and name.
 */
public class UnitBean implements Serializable {

    private String unit_id;
    private String unit_name;

    public UnitBean(String unit_id, String unit_name) {
        this.unit_id = unit_id;
        this.unit_name = unit_name;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }
}
