/*
 * Carries one of a user's units (name, permission id and unit id), with setters, and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the three strings in the same order. CREATOR is what the framework uses to rebuild instances and
 * arrays from a Parcel.
 */
package com.app.jianguyu.jiangxidangjian.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserUnitBean implements Parcelable {

    private String unit_name;
    private String permission_id;
    private String unit_id;

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getPermission_id() {
        return permission_id;
    }

    public void setPermission_id(String permission_id) {
        this.permission_id = permission_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: name, permission id, unit id. The Parcel constructor
        // reads them back in exactly this order, so both must change together.
        dest.writeString(this.unit_name);
        dest.writeString(this.permission_id);
        dest.writeString(this.unit_id);
    }

    /**
     * The only constructor declared, so instances come from CREATOR or from a subclass.
     */
    protected UserUnitBean(Parcel in) {
        this.unit_name = in.readString();
        this.permission_id = in.readString();
        this.unit_id = in.readString();
    }

    public static final Parcelable.Creator<UserUnitBean> CREATOR = new Parcelable.Creator<UserUnitBean>() {
        @Override
        public UserUnitBean createFromParcel(Parcel source) {
            return new UserUnitBean(source);
        }

        @Override
        public UserUnitBean[] newArray(int size) {
            return new UserUnitBean[size];
        }
    };
}
