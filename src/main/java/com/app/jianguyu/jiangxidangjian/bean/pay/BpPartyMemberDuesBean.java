/*
 * Holds a party member's dues summary: who pays and in which unit, the total, monthly amount and
 * month range as strings, the receiving unit, and a list of payment methods. The class gives
 * getters for most fields and setters only for mobile, unitId and key. The nested PayInfoListBean
 * describes each payment option, read-only.
 */
package com.app.jianguyu.jiangxidangjian.bean.pay;

import java.util.List;

public class BpPartyMemberDuesBean {

    private String key;
    private String mobile;
    private String userName;
    /**
     * userId is a long and unitId an int, unlike the string IDs in the other beans of these
     * packages, so comparing them needs a type conversion.
     */
    private long userId;
    private int unitId;
    private String unitName;
    private int orderType;
    /**
     * Amounts and months are strings, so any arithmetic on them needs parsing first.
     */
    private String totalAmount;
    private String amountDetail;
    private String startMonth;
    private String endMonth;
    private String monthAmount;
    private int receiptUnitId;
    private String receiptUnitName;
    private String goodsName;
    /**
     * Has no setter or initializer, so it stays null until assigned.
     */
    private List<PayInfoListBean> payInfoList;

    public String getUnitName() {
        return unitName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReceiptUnitName() {
        return receiptUnitName;
    }

    public String getUserName() {
        return userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<PayInfoListBean> getPayInfoList() {
        return payInfoList;
    }

    /**
     * One payment option with id, icon, name, description, comment and a valid flag, all exposed
     * through getters only.
     */
    public static class PayInfoListBean {
        /**
         * id : 1
         * icon : https://www.baidu.com/img/bd_logo1.png
         * name : 微信
         * valid : true
         * desc : 微信转账
         * comment : 微信扫一扫  好友信息确认
         */

        private int id;
        private String icon;
        private String name;
        private boolean valid;
        private String desc;
        private String comment;

        /**
         * valid is a primitive boolean, so it is false unless it was set to true.
         */
        public boolean isValid() {
            return valid;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getComment() {
            return comment;
        }

        public int getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }
    }
}
