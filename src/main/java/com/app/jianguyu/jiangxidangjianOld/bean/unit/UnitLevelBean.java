package com.app.jianguyu.jiangxidangjianOld.bean.unit;

/** Whether the unit has an upper and lower level. */
public class UnitLevelBean {

    private int hasUpper;
    private int hasDown;

    public int getHasUpper() {
        return hasUpper;
    }

    public int getHasDown() {
        return hasDown;
    }
}
