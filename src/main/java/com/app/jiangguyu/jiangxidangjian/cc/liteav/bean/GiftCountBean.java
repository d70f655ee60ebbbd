/*
 * Holds the tally for one gift (id, count, image path and name) and can travel inside a RoomBean
 * parcel as a typed list element.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftCountBean implements Parcelable {
    public String giftId;
    public int giftCount;
    public String giftPath;
    public String giftName;

    /**
     * Used when building an instance by hand; fields start null and 0.
     */
    public GiftCountBean() {

    }

    /**
     * Read order must match writeToParcel: giftId, giftCount, giftPath, giftName; a mismatch
     * shifts every later field.
     */
    protected GiftCountBean(Parcel in) {
        giftId = in.readString();
        giftCount = in.readInt();
        giftPath = in.readString();
        giftName = in.readString();
    }

    public static final Creator<GiftCountBean> CREATOR = new Creator<GiftCountBean>() {
        @Override
        public GiftCountBean createFromParcel(Parcel in) {
            return new GiftCountBean(in);
        }

        @Override
        public GiftCountBean[] newArray(int size) {
            return new GiftCountBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(giftId);
        parcel.writeInt(giftCount);
        parcel.writeString(giftPath);
        parcel.writeString(giftName);
    }
}
