/*
 * Parcelable unit made of an id, a name and an int type.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A unit picked on the organisation screens: id, name and its type code.
 */
public class UnitBean implements Parcelable {

    private String id;
    private String name;
    /**
     * type has a getter but no setter, so it is 0 for objects built with the no-arg constructor
     * and is set only when rebuilding from a parcel.
     */
    private int type;

    public UnitBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: id, name, then type.
     * Reordering either side swaps or corrupts the values.
     */
    protected UnitBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR. It rebuilds instances through the Parcel
     * constructor and allocates arrays for bulk reads.
     */
    public static final Creator<UnitBean> CREATOR = new Creator<UnitBean>() {
        @Override
        public UnitBean createFromParcel(Parcel in) {
            return new UnitBean(in);
        }

        @Override
        public UnitBean[] newArray(int size) {
            return new UnitBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }
}
