/*
 * Holds one unit name: the no-argument constructor leaves it null, and the other sets it once,
 * with no setter to change it later.
 */
package com.app.jianguyu.jiangxidangjian.bean.unit;

import java.io.Serializable;

public class SubUnitBean implements Serializable {

    private String unitName;

    public SubUnitBean() {
    }

    public SubUnitBean(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitName() {
        return unitName;
    }
}
