/*
 * Wraps a list of a member's past dues payments together with a total count. Each entry in
 * ListBean records the pay month, the amount, the pay type, a trade number and a creation time.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.pay;

import java.util.List;

/**
 * 项目简述：个人app上缴的党费记录
 */
public class PayDuePersonalListBean {


    /**
     * total is set separately from list. Nothing makes it equal list.size(), and a count may be
     * held without the entries.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored reference. This is null if setList was never called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Here gmtCreate is a String. In OrderBean the field with the same name is a long, so the
         * two cannot be handled with the same code.
         */
        private String gmtCreate;
        private int payType;
        private double payEdDue;
        private String payForMonth;
        private String tradeNo;

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getPayForMonth() {
            return payForMonth;
        }

        public void setPayForMonth(String payForMonth) {
            this.payForMonth = payForMonth;
        }

        /**
         * The paid amount is a double and is passed through unchanged.
         */
        public double getPayEdDue() {
            return payEdDue;
        }

        public void setPayEdDue(double payEdDue) {
            this.payEdDue = payEdDue;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }
}
