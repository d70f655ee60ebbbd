package com.app.jianguyu.jiangxidangjianOld.bean.user;

/** Content of a unit check QR code. */
public class ScanCheckBean {

    private String unitId;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
