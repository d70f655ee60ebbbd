/*
 * Holds a trade parsed from the newTrade response, with its line items.
 * ShopPresenter.completeTrade reads its id and totalAmount to build the completion request.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop.bean;

import java.util.List;

public class OrderBean {

    /**
     * Sent as tradeId when the trade is completed.
     */
    public String id;
    /**
     * Sent, boxed as a Double, as the payment value when the trade is completed.
     */
    public double totalAmount;
    public double amount;
    public String orderId;
    public double liminSettlement;
    public String openId;
    public String subject;
    public String outTradeNo;
    public double businessSettlement;
    public List<DetailsBean> details;

    /**
     * One purchased item within the trade, with its unit price and quantity.
     */
    public static class DetailsBean {
        public String category;
        public String id;
        public String goodsName;
        public double price;
        public int quantity;
        public String goodsId;
        public String tradeId;
        public String showUrl;
    }

    @Override
    public String toString() {
        // details is printed through List.toString, and DetailsBean defines no toString of its
        // own, so each item shows in Object's default form.
        return "OrderBean{" +
                "id='" + id + '\'' +
                ", totalAmount=" + totalAmount +
                ", amount=" + amount +
                ", orderId='" + orderId + '\'' +
                ", liminSettlement=" + liminSettlement +
                ", openId='" + openId + '\'' +
                ", subject='" + subject + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", businessSettlement='" + businessSettlement + '\'' +
                ", details=" + details +
                '}';
    }
}
