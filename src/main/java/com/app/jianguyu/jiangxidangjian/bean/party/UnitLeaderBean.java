/*
 * Read-only Serializable pair of a unit's id and name.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class UnitLeaderBean implements Serializable {

    private String unitId;
    private String unitName;

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }
}
