package com.app.jianguyu.jiangxidangjianOld.bean.map;

/**
 * One education level of the rose chart; the chart reads the fields value, displayName and color
 * by name.
 */
public class RoseEduBean {

    private String displayName;
    private int value;
    private String color;

    public RoseEduBean(String displayName, int value, String color) {
        this.displayName = displayName;
        this.value = value;
        this.color = color;
    }
}
