/*
 * Pairs a type name with a numeric type id, plus a resource id that is set only through
 * setTextColor.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.activity;

import androidx.annotation.DrawableRes;

public class ActivityTypeBean {
    private String activeType_name;
    private int type_id;
    @DrawableRes
    private int textColor;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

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

    /**
     * The only constructor. textColor is not taken here and stays 0 until setTextColor is called;
     * there is no no-argument constructor.
     */
    public ActivityTypeBean(String activeType_name, int type_id) {
        this.activeType_name = activeType_name;
        this.type_id = type_id;
    }
}
