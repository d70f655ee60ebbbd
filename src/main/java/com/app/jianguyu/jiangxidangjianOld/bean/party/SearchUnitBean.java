package com.app.jianguyu.jiangxidangjianOld.bean.party;

/**
 * A unit found by a search; expand is the row's open state in the list.
 */
public class SearchUnitBean {
    private boolean expand;
    private String unitId;
    private String unitName;
    private String permissionId;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getPermissionId() {
        return permissionId;
    }
}
