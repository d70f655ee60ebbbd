/*
 * Holds only the numeric id of a material report, read through getId.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import java.io.Serializable;

public class MaterialReportBean implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
