/*
 * Carries one member's ids, name, mobile number and unit name, and implements Parcelable so it can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor handle the five strings
 * in the same fixed order, and CREATOR rebuilds instances from that stream. The no-arg constructor
 * and the setters build instances in code.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.party;

import android.os.Parcel;
import android.os.Parcelable;

/** A selected member passed between the member picker and the screens that send to members. */
public class UserListBean implements Parcelable {

    private String userId;
    private String userName;
    private String unitId;
    private String mobile;
    private String unitName;

    public UserListBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field in one place without the other shifts every later value into the wrong field.
     */
    protected UserListBean(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        unitId = in.readString();
        mobile = in.readString();
        unitName = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR. newArray only allocates an array
     * of the given size, filled with nulls.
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
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(unitId);
        dest.writeString(mobile);
        dest.writeString(unitName);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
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
}
