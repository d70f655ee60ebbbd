/*
 * Read-only result of a personal dues query: a base flag with a message string, a show flag, the
 * last paid month, and the due and pending amounts as strings.
 */
package com.app.jianguyu.jiangxidangjian.bean.pay;

/**
 * @description 个人缴费单
 */
public class PayDuePersonalBean {

    /**
     * baseFlag : true
     * baseFlagFalseMsg :
     * showFlag : true
     * lastPayMonth : 202008
     * payDue : 50.00
     * orderToPay : 0.00
     */

    private boolean baseFlag;
    private String baseFlagFalseMsg;
    private boolean showFlag;
    private String lastPayMonth;
    /**
     * Amounts are strings like 50.00, so parse them before comparing or adding.
     */
    private String payDue;
    private String orderToPay;

    public boolean isBaseFlag() {
        return baseFlag;
    }

    public String getLastPayMonth() {
        return lastPayMonth;
    }

    public String getPayDue() {
        return payDue;
    }

    public String getOrderToPay() {
        return orderToPay;
    }

    public String getBaseFlagFalseMsg() {
        return baseFlagFalseMsg;
    }

    public boolean isShowFlag() {
        return showFlag;
    }
}
