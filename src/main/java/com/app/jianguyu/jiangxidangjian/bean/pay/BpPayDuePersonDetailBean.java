/*
 * Holds one person's dues payment record: pay type, amount paid, the month paid up to, creation
 * time, trade number, and the creating and modifying unit and user. All thirteen fields are
 * strings with getters only. The class implements Parcelable so an instance can travel in an
 * Intent or Bundle. writeToParcel and the Parcel constructor handle the thirteen strings in the
 * same order.
 */
package com.app.jianguyu.jiangxidangjian.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description 缴费单详情-个人
 */
public class BpPayDuePersonDetailBean implements Parcelable {

    /**
     * createUnitId : no
     * createUnitName : no
     * createUserId : no
     * createUserName : no
     * gmtCreate : 20200424175139
     * modifyUnitId : no
     * modifyUnitName : no
     * modifyUserId : no
     * modifyUserName : no
     * payType : 4
     * payedDue : 0.28
     * payToMonth : 202004
     * tradeNo : no
     */

    private String payType;
    /**
     * Held as a string such as the sample 0.28, so parse it before any arithmetic.
     */
    private String payedDue;
    private String payToMonth;
    private String gmtCreate;
    private String tradeNo;
    private String createUnitId;
    private String createUnitName;
    private String createUserId;
    private String createUserName;
    private String modifyUnitId;
    private String modifyUnitName;
    private String modifyUserId;
    private String modifyUserName;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayedDue() {
        return payedDue;
    }

    public String getPayToMonth() {
        return payToMonth;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getCreateUnitId() {
        return createUnitId;
    }

    public String getCreateUnitName() {
        return createUnitName;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }


    public String getModifyUnitId() {
        return modifyUnitId;
    }

    public String getModifyUnitName() {
        return modifyUnitName;
    }

    public String getModifyUserId() {
        return modifyUserId;
    }

    public String getModifyUserName() {
        return modifyUserName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * There are no setters, so an instance built here keeps every field null.
     */
    public BpPayDuePersonDetailBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor. A new field has to be written at
        // the same position in both, or every later string lands in the wrong field.
        dest.writeString(this.payType);
        dest.writeString(this.payedDue);
        dest.writeString(this.payToMonth);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.tradeNo);
        dest.writeString(this.createUnitId);
        dest.writeString(this.createUnitName);
        dest.writeString(this.createUserId);
        dest.writeString(this.createUserName);
        dest.writeString(this.modifyUnitId);
        dest.writeString(this.modifyUnitName);
        dest.writeString(this.modifyUserId);
        dest.writeString(this.modifyUserName);
    }

    /**
     * Reads back in writeToParcel order. readString returns null for a string written as null, so
     * null fields survive the round trip.
     */
    protected BpPayDuePersonDetailBean(Parcel in) {
        this.payType = in.readString();
        this.payedDue = in.readString();
        this.payToMonth = in.readString();
        this.gmtCreate = in.readString();
        this.tradeNo = in.readString();
        this.createUnitId = in.readString();
        this.createUnitName = in.readString();
        this.createUserId = in.readString();
        this.createUserName = in.readString();
        this.modifyUnitId = in.readString();
        this.modifyUnitName = in.readString();
        this.modifyUserId = in.readString();
        this.modifyUserName = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, and newArray returns a sized array with every slot null.
     */
    public static final Parcelable.Creator<BpPayDuePersonDetailBean> CREATOR = new Parcelable.Creator<BpPayDuePersonDetailBean>() {
        @Override
        public BpPayDuePersonDetailBean createFromParcel(Parcel source) {
            return new BpPayDuePersonDetailBean(source);
        }

        @Override
        public BpPayDuePersonDetailBean[] newArray(int size) {
            return new BpPayDuePersonDetailBean[size];
        }
    };
}
