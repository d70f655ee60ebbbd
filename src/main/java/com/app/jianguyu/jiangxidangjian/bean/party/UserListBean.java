/*
 * Mutable user record made of a user id, unit id, name, mobile and unit name. It can travel either
 * by Java serialization or as a Parcelable. It is a different type from the nested UserListBean
 * inside CreateTaskInfo, which carries only userId, unitId and mobile.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;
import android.os.Parcel;
import android.os.Parcelable;

public class UserListBean implements Parcelable, Serializable {

    private String userId;
    private String unitId;
    private String userName;
    private String mobile;
    private String unitName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public UserListBean() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them. Adding a field means changing
     * both places in the same position.
     */
    protected UserListBean(Parcel in) {
        userId = in.readString();
        unitId = in.readString();
        userName = in.readString();
        mobile = in.readString();
        unitName = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
        @Override
        public UserListBean createFromParcel(Parcel in) {
            return new UserListBean(in);
        }

        @Override
        public UserListBean[] newArray(int size) {
            return new UserListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is userId, unitId, userName, mobile, unitName. It must mirror the Parcel
        // constructor.
        dest.writeString(userId);
        dest.writeString(unitId);
        dest.writeString(userName);
        dest.writeString(mobile);
        dest.writeString(unitName);
    }
}
