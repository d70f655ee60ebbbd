package com.app.jianguyu.jiangxidangjianOld.bean.pay;

/** An order to pay: its id and the signed order string for the payment SDK. */
public class PayOrderBean {

    private String orderId;
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public String getSign() {
        return sign;
    }

}
