/*
 * One result of a personal dues lookup: identity, unit, mobile, the month paid up to and the
 * amount still to pay, all strings read through getters. sex, icon and the isLost flag are public
 * int and string fields.
 */
package com.app.jianguyu.jiangxidangjian.bean.pay;

/**
 * @description 查询个人缴费单
 */
public class BpSearchPersonalPayDueInfoBean {

    private String mobileNumber;
    private String orderToPay;
    private String unitName;
    private String unitId;
    private String userName;
    /**
     * paydueSetFlag and paydue have no accessor, so nothing outside this class reads them through
     * the bean.
     */
    private String paydueSetFlag;
    private String payToMonth;
    private String paydue;
    private String userId;
    private String gmtCreate;
    public int sex;//性别
    public String icon;//图片
    public int isLost;// 是否失联党员

    public String getUnitName() {
        return unitName;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }


    public String getPayToMonth() {
        return payToMonth;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getOrderToPay() {
        return orderToPay;
    }


}
