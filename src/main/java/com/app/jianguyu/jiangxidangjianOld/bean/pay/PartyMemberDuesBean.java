/*
 * Holds a dues pre-order as read-only fields: a key, an order type, payer and unit names, the
 * receiving unit, monthly and total amounts, and a list of allowed pay types, each reduced to one
 * integer.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.pay;

import java.util.List;

/** The pre-order of a member's dues: what is paid, to whom, and by which pay types. */
public class PartyMemberDuesBean {
    private String key;
    private int orderType;
    private String goodsName;
    private String userName;
    private String unitName;
    private String receiptUnitName;
    /**
     * Both amounts are strings, so any sum or comparison needs parsing first.
     */
    private String monthAmount;
    private String totalAmount;
    private List<PayTypeListBean> payTypeList;

    public String getKey() {
        return key;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getReceiptUnitName() {
        return receiptUnitName;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<PayTypeListBean> getPayTypeList() {
        return payTypeList;
    }

    public static class PayTypeListBean {
        private int type;

        public int getType() {
            return type;
        }
    }
}
