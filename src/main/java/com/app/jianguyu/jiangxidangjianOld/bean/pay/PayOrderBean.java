package com.app.jianguyu.jiangxidangjianOld.bean.pay;

/** An order to pay: its id and the signed order string for the payment SDK. */
public class PayOrderBean {

    private long orderId;
    private String sign;

    public long getOrderId() {
        return orderId;
    }

    public String getSign() {
        return sign;
    }

}
