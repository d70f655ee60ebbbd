/*
 * Holds one member's dues-payment status as flags and string fields behind getters and setters.
 * baseFlag is paired with baseFlagFalseMsg, and showFlag is a separate switch. The class never
 * links or checks these fields.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.pay;

/**
 * 项目简述：个人app上缴的党费
 */
public class PayDuePersonalBean {

    /**
     * Nothing here ties baseFlag to baseFlagFalseMsg. The message can be set or read whether the
     * flag is true or false.
     */
    private boolean baseFlag;
    private String lastPayMonth;
    /**
     * payDue and orderToPay are Strings. The class does no numeric parsing or formatting of them.
     */
    private String payDue;
    private String orderToPay;
    private String baseFlagFalseMsg;
    private boolean showFlag;


    public boolean isBaseFlag() {
        return baseFlag;
    }

    public void setBaseFlag(boolean baseFlag) {
        this.baseFlag = baseFlag;
    }

    public String getLastPayMonth() {
        return lastPayMonth;
    }

    public void setLastPayMonth(String lastPayMonth) {
        this.lastPayMonth = lastPayMonth;
    }

    public String getPayDue() {
        return payDue;
    }

    public void setPayDue(String payDue) {
        this.payDue = payDue;
    }

    public String getOrderToPay() {
        return orderToPay;
    }

    public void setOrderToPay(String orderToPay) {
        this.orderToPay = orderToPay;
    }

    public String getBaseFlagFalseMsg() {
        return baseFlagFalseMsg;
    }

    public void setBaseFlagFalseMsg(String baseFlagFalseMsg) {
        this.baseFlagFalseMsg = baseFlagFalseMsg;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }
}
