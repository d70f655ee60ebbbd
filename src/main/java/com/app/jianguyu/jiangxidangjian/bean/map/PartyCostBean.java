/*
 * Paid and unpaid counts as ints, with their time kept as a String. All three fields are
 * read-only.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

import java.io.Serializable;

public class PartyCostBean implements Serializable {

    private int payCount;
    private int unPayCount;
    private String time;

    public int getPayCount() {
        return payCount;
    }

    public int getUnPayCount() {
        return unPayCount;
    }

    public String getTime() {
        return time;
    }
}
