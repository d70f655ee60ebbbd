/*
 * Carries one alive-set record between components as a Parcelable, with an attached FileBean and
 * an int type.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;

public class ALiveSetBean implements Parcelable {

    public String id;
    public String unitId;
    public String name;
    public String value;
    public FileBean sysFile;
    public int type;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means adding it
     * at the same position in both.
     */
    protected ALiveSetBean(Parcel in) {
        id = in.readString();
        unitId = in.readString();
        name = in.readString();
        value = in.readString();
        // FileBean's own class loader is passed so the nested Parcelable can be rebuilt.
        sysFile = in.readParcelable(FileBean.class.getClassLoader());
        type = in.readInt();
    }

    public static final Creator<ALiveSetBean> CREATOR = new Creator<ALiveSetBean>() {
        @Override
        public ALiveSetBean createFromParcel(Parcel in) {
            return new ALiveSetBean(in);
        }

        @Override
        public ALiveSetBean[] newArray(int size) {
            return new ALiveSetBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(unitId);
        parcel.writeString(name);
        parcel.writeString(value);
        parcel.writeParcelable(sysFile, i);
        parcel.writeInt(type);
    }

    /**
     * Leaves every field null or 0 for callers that fill it in themselves.
     */
    public ALiveSetBean() {
    }

}
