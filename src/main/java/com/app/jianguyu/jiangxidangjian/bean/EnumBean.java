/*
 * Holds one node of a tree of named, coded items whose children are further EnumBean nodes. The
 * tree can be sent as Serializable or through an Android Parcel.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import android.os.Parcel;
import android.os.Parcelable;

public class EnumBean implements Parcelable, Serializable {

    private String name;
    private String id;
    private String code;
    private String parentId;
    private String enumDesc;
    private ArrayList<EnumBean> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getEnumDesc() {
        return enumDesc;
    }

    public void setEnumDesc(String enumDesc) {
        this.enumDesc = enumDesc;
    }

    public ArrayList<EnumBean> getChildren() {
        return children;
    }

    public EnumBean() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Reordering either side shifts
     * every later value.
     */
    protected EnumBean(Parcel in) {
        name = in.readString();
        id = in.readString();
        code = in.readString();
        parentId = in.readString();
        enumDesc = in.readString();
        // The list's elements were written as Parcelables, so readValue needs a class loader that
        // can find EnumBean's CREATOR. A null children list comes back as null.
        children = (ArrayList<EnumBean>) in.readValue(getClass().getClassLoader());
    }

    public static final Creator<EnumBean> CREATOR = new Creator<EnumBean>() {
        @Override
        public EnumBean createFromParcel(Parcel in) {
            return new EnumBean(in);
        }

        @Override
        public EnumBean[] newArray(int size) {
            return new EnumBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(parentId);
        dest.writeString(enumDesc);
        // writeValue writes each element of the list through its own writeToParcel, so the whole
        // subtree is copied. A null list is written as a null marker.
        dest.writeValue(children);
    }
}
