/*
 * Holds a start time and an end time as strings and passes them through an Android Parcel, written
 * and read in that order.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BuExtension implements Parcelable{

    public String startTime;
    public String endTime;

    /**
     * Reads startTime before endTime to match writeToParcel; swapping only one side would swap the
     * two values.
     */
    protected BuExtension(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
    }

    public static final Creator<BuExtension> CREATOR = new Creator<BuExtension>() {
        @Override
        public BuExtension createFromParcel(Parcel in) {
            return new BuExtension(in);
        }

        @Override
        public BuExtension[] newArray(int size) {
            return new BuExtension[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(endTime);
    }
}
