/*
 * Carries a file's record between the server, lists and screens, and can pass through an Android
 * Parcel. convertUploadFiles builds trimmed copies for sending back.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file of a form or a list: name, size, type, the storage key (alikey), the shown URL (path)
 * and the local copy (filePath).
 */
public class FileBean implements Parcelable, Serializable {

    private String tag;
    private int sort;
    private String path;
    private String filePath;
    private String alikey;
    private String name;
    private double size;
    private String buId;
    private String type;
    private String note;
    private String createBy;
    private int state;
    private String id;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAlikey() {
        return alikey;
    }

    public void setAlikey(String alikey) {
        this.alikey = alikey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public String getBuId() {
        return buId;
    }

    public void setBuId(String buId) {
        this.buId = buId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNote() {
        return note;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public FileBean() {
    }

    /**
     * Reads the thirteen fields in the order writeToParcel writes them: tag, sort, path, filePath,
     * alikey, name, size, buId, type, note, createBy, state, id. A new field must go at the same
     * spot on both sides.
     */
    protected FileBean(Parcel in) {
        tag = in.readString();
        sort = in.readInt();
        path = in.readString();
        filePath = in.readString();
        alikey = in.readString();
        name = in.readString();
        size = in.readDouble();
        buId = in.readString();
        type = in.readString();
        note = in.readString();
        createBy = in.readString();
        state = in.readInt();
        id = in.readString();
    }

    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeInt(sort);
        dest.writeString(path);
        dest.writeString(filePath);
        dest.writeString(alikey);
        dest.writeString(name);
        dest.writeDouble(size);
        dest.writeString(buId);
        dest.writeString(type);
        dest.writeString(note);
        dest.writeString(createBy);
        dest.writeInt(state);
        dest.writeString(id);
    }

    /**
     * The files as the server stores them: name, key, size and type, without the local copy or
     * the signed URL.
     */
    public static List<FileBean> convertUploadFiles(List<FileBean> files) {
        // A new list is returned in every case, and the caller's list and files are left
        // unchanged.
        List<FileBean> result = new ArrayList<>();
        // A null list gives an empty list, not null.
        if (files == null) {
            return result;
        }
        // Elements must not be null, since reading file.id would throw NullPointerException.
        for (FileBean file : files) {
            // Only id, name, alikey, size and type are copied, and the other fields keep null or
            // 0. Example: a file named "a.pdf" of size 2048 with a filePath becomes a copy named
            // "a.pdf", size 2048, filePath null.
            FileBean upload = new FileBean();
            // Fields are set directly because id has no setter.
            upload.id = file.id;
            upload.name = file.name;
            upload.alikey = file.alikey;
            upload.size = file.size;
            upload.type = file.type;
            result.add(upload);
        }
        return result;
    }
}
