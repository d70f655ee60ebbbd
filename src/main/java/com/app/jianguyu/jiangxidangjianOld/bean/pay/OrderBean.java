/*
 * Holds one payment order as private fields reached through getters and setters, with no logic of
 * its own. Several values appear twice, as an int code and as a display string: payType and
 * payTypeStr, orderStatus and orderStatusStr, payStatus and payStatusStr, and orderType and
 * orderTypeStr. Each of these is set on its own, so nothing here keeps a pair consistent. Callers
 * must set both halves of a pair if both will be read.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.pay;

/**
 * 项目简述：订单bean
 */
public class OrderBean {

    /**
     * totalAmount and needPayAmount are separate doubles. Neither is worked out from the other or
     * from any other field.
     */
    private double totalAmount;
    private String payTypeStr;
    private String receiptAccount;
    /**
     * The numeric pay type. payTypeStr beside it is only text, and setPayType does not update it.
     */
    private int payType;
    private String payStatusStr;
    private String orderStatusStr;
    private String userName;
    private String userId;
    /**
     * orderId is a long, while userId and unitId are Strings. Code that compares ids across beans
     * must respect these types.
     */
    private long orderId;
    private String payAccount;
    private double needPayAmount;

    private String mobileNumber;
    private String unitName;

    private String unitId;

    /**
     * Setting orderStatus leaves orderStatusStr unchanged, and the reverse is also true.
     */
    private int orderStatus;
    /**
     * gmtCreate and gmtModify are long values. The class does not compare them or update either
     * one on a change.
     */
    private long gmtCreate;

    private String comment;

    private String orderTypeStr;

    private String goodsName;

    /**
     * orderType and orderTypeStr are independent fields, as are the other code and label pairs in
     * this class.
     */
    private int orderType;
    /**
     * Stored and returned as given. The class does not parse extendStr.
     */
    private String extendStr;

    private int payStatus;//支付状态pay_status

    private long gmtModify;

    /**
     * A plain int with a getter and setter. No method in this class reads it.
     */
    private int  checkPay;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getExtendStr() {
        return extendStr;
    }

    public void setExtendStr(String extendStr) {
        this.extendStr = extendStr;
    }

    public long getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(long gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public String getReceiptAccount() {
        return receiptAccount;
    }

    public void setReceiptAccount(String receiptAccount) {
        this.receiptAccount = receiptAccount;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayStatusStr() {
        return payStatusStr;
    }

    public void setPayStatusStr(String payStatusStr) {
        this.payStatusStr = payStatusStr;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public double getNeedPayAmount() {
        return needPayAmount;
    }

    public void setNeedPayAmount(double needPayAmount) {
        this.needPayAmount = needPayAmount;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getCheckPay() {
        return checkPay;
    }

    public void setCheckPay(int checkPay) {
        this.checkPay = checkPay;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        this.orderTypeStr = orderTypeStr;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Returns only the numeric code. payStatusStr must be read through getPayStatusStr for the
     * text.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
