/*
 * Carries an order ID and a sign string, plus a public payType. needPayAmount has no getter.
 */
package com.app.jianguyu.jiangxidangjian.bean.pay;

public class BpPayOrderBean {

    /**
     * orderId : 1
     * needPayAmount : 100.00
     * sign : sdf
     */

    private long orderId;
    private String needPayAmount;
    private String sign;
    public int payType;

    public long getOrderId() {
        return orderId;
    }


    public String getSign() {
        return sign;
    }


}
