/*
 * Holds one user entry of a to-do (unit, post, icon, ids and name) plus a showPress flag, with
 * accessors, and packs it into an Android Parcel. writeToParcel and the Parcel constructor handle
 * the seven fields in the same order: six strings, then the flag as a single byte.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BpTodoUserBean implements Parcelable{

    private String unitName;
    private String postName;
    private String icon;
    private String unitId;
    private String userName;
    private String userId;
    private boolean showPress;


    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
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

    public boolean isShowPress() {
        return showPress;
    }

    public void setShowPress(boolean showPress) {
        this.showPress = showPress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six strings in declaration order and then the flag as 1 or 0. Any change to this
     * order must be made in the constructor below as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitName);
        dest.writeString(this.postName);
        dest.writeString(this.icon);
        dest.writeString(this.unitId);
        dest.writeString(this.userName);
        dest.writeString(this.userId);
        dest.writeByte(this.showPress ? (byte) 1 : (byte) 0);
    }

    /**
     * Empty constructor for code that fills the fields through setters; the flag starts false.
     */
    public BpTodoUserBean() {
    }

    /**
     * Reads back in write order; the final byte maps to showPress, and any nonzero value counts as
     * true.
     */
    protected BpTodoUserBean(Parcel in) {
        this.unitName = in.readString();
        this.postName = in.readString();
        this.icon = in.readString();
        this.unitId = in.readString();
        this.userName = in.readString();
        this.userId = in.readString();
        this.showPress = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<BpTodoUserBean> CREATOR = new Creator<BpTodoUserBean>() {
        @Override
        public BpTodoUserBean createFromParcel(Parcel source) {
            return new BpTodoUserBean(source);
        }

        @Override
        public BpTodoUserBean[] newArray(int size) {
            return new BpTodoUserBean[size];
        }
    };
}
