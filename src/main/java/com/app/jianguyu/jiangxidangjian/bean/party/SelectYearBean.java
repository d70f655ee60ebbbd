/*
 * Serializable year choice made of a numeric year and a display name. yearName can only be set
 * here, and year can be both set and read.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class SelectYearBean implements Serializable {

    private String yearName;
    private int year;

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
