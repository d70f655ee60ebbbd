/*
 * Holds one payment order record with many fields but exposes only a subset through getters, plus
 * a setter for id. The remaining fields have no accessor in this class. They include the amounts,
 * pay and order statuses, trade number, accounts, pay, close and cancel times, and cancel comment.
 */
package com.app.jianguyu.jiangxidangjian.bean.pay;

public class BpOrderBean {

    private int id;
    private String createBy;
    private String modifyBy;
    private String createAt;
    private String modifyAt;
    private int isDeleted;
    private String userId;
    private String unitId;
    private String mobile;
    private String userName;
    private String unitName;
    private int orderType;
    private String orderTypeName;
    private String tradeNo;
    private int payStatus;
    private String payStatusName;
    /**
     * Only the numeric orderStatus code has a getter; its companion orderStatusName has none.
     */
    private int orderStatus;
    private String orderStatusName;
    /**
     * payAmount is an int, while totalAmount and needPayAmount are doubles, so the amounts here do
     * not share one numeric type.
     */
    private int payAmount;
    private double totalAmount;
    private String payAccount;
    private String receiptAccount;
    private String payTime;
    private String closeTime;
    private String cancelTime;
    private String goodsName;
    private String comment;
    private String cancelComment;
    /**
     * payType has a getter, but payTypeName does not.
     */
    private int payType;
    private String payTypeName;
    private String checkPayName;
    private double needPayAmount;

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getCreateAt() {
        return createAt;
    }

    public int getPayType() {
        return payType;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getComment() {
        return comment;
    }
}
