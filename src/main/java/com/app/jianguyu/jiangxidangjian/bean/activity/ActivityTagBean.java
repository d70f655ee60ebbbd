/*
 * A named tag with a numeric id and an index, built empty or through the three-value constructor;
 * the index is stored but has no getter.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import java.io.Serializable;

public class ActivityTagBean implements Serializable {

    private String name;
    private int id;
    private int index;

    public ActivityTagBean() {
    }

    public ActivityTagBean(String name, int id, int index) {
        this.name = name;
        this.id = id;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
