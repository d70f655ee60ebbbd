/*
 * Read-only summary of one unit's dues: how many should pay, how many have paid, and the payable
 * and paid amounts as strings.
 */
package com.app.jianguyu.jiangxidangjian.bean.pay;

/**
 * @description 缴费单详情-单位
 */
public class BpPayDueUnitDetailBean {

    /**
     * unitName : 测试单位名称
     * unitId : 74f34913-0e0b-4df1-b3ca-ce277ca9ba55
     * allPayCount : 30
     * payedCount : 10
     * amountPayable : 112
     * amountPaid : 120
     */

    private String unitName;
    private String unitId;
    /**
     * The counts are ints, so a ratio such as 10 paid of 30 can be computed from them directly.
     * amountPayable and amountPaid are strings and need parsing first.
     */
    private int allPayCount;
    private int payedCount;
    private String amountPayable;
    private String amountPaid;

    public String getUnitName() {
        return unitName;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getAllPayCount() {
        return allPayCount;
    }

    public int getPayedCount() {
        return payedCount;
    }

    public String getAmountPayable() {
        return amountPayable;
    }

    public String getAmountPaid() {
        return amountPaid;
    }
}
