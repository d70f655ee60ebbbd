/*
 * One village organisation, with id, category, unit name, founding day and leader count, that can
 * be passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same six fields in the same order with matching types.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.village;

import android.os.Parcel;
import android.os.Parcelable;

public class VillageOrg implements Parcelable {

    public String id;
    public int category;
    public String categoryName;
    public String unitName;
    public String establishDay;
    public int leaderCount;

    public VillageOrg() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.category);
        dest.writeString(this.categoryName);
        dest.writeString(this.unitName);
        dest.writeString(this.establishDay);
        dest.writeInt(this.leaderCount);
    }

    /**
     * Reads the fields back in exactly writeToParcel's order. A new field must be added at the
     * same position in both methods, or every later value is misread.
     */
    protected VillageOrg(Parcel in) {
        this.id = in.readString();
        this.category = in.readInt();
        this.categoryName = in.readString();
        this.unitName = in.readString();
        this.establishDay = in.readString();
        this.leaderCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<VillageOrg> CREATOR = new Creator<VillageOrg>() {
        @Override
        public VillageOrg createFromParcel(Parcel source) {
            return new VillageOrg(source);
        }

        @Override
        public VillageOrg[] newArray(int size) {
            return new VillageOrg[size];
        }
    };
}
