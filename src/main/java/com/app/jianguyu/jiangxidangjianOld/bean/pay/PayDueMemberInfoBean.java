/*
 * Holds one page of member dues rows plus a separate total count. Each row gives two names, a
 * phone number, an icon, the last paid month as a string, and the amount due as a double.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.pay;

import java.util.List;

/**
 * One page of members' dues.
 */
public class PayDueMemberInfoBean {
    /**
     * total is its own field rather than list.size(), so it can exceed the number of rows in list.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userName;
        private String uName;
        private String mobileNumber;
        private String iconUrl;
        private String lastPayMonth;
        private double orderToPay;
        private int gener;

        public String getUserName() {
            return userName;
        }

        /**
         * The getter is named getUName, the capitalised form of the uName field.
         */
        public String getUName() {
            return uName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLastPayMonth() {
            return lastPayMonth;
        }

        public double getOrderToPay() {
            return orderToPay;
        }

        public int getGener() {
            return gener;
        }
    }
}
