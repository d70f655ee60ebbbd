/*
 * Pairs an activity type's name and numeric id, both set by the constructor, with a separately set
 * text color. The color field stays 0 until setTextColor is called.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import androidx.annotation.DrawableRes;

public class ActivityTypeBean {
    @DrawableRes
    private int textColor;

    public String getActiveType_name() {
        return activeType_name;
    }

    public void setActiveType_name(String activeType_name) {
        this.activeType_name = activeType_name;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    private String activeType_name;
    private int type_id;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public ActivityTypeBean(String activeType_name, int type_id) {
        this.activeType_name = activeType_name;
        this.type_id = type_id;
    }

}
