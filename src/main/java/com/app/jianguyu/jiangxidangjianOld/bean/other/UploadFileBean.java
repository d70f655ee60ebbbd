/*
 * Tracks one file through picking and upload: path, cutPath and compressPath hold local file
 * locations, while key and url are set once an upload returns. Every field has a setter, so one
 * bean is filled step by step rather than all at once. It is Parcelable so a list of picked files
 * can be passed between screens; the Parcel constructor reads the eight fields in the order
 * writeToParcel writes them.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file picked for upload: the local path and, once uploaded, its storage key and address.
 */
public class UploadFileBean implements Parcelable {
    private String name;
    private String key;
    private String path;
    private String url;
    /**
     * A double, so a size with a fraction fits. This class does not fix the unit.
     */
    private double fileSize;
    /**
     * cutPath and compressPath are kept apart from path, so the caller chooses which of the three
     * locations to use. Each one is null until it is set.
     */
    private String cutPath;
    private String compressPath;
    private String pictureType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getFileSize() {
        return fileSize;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }


    public UploadFileBean() {
    }

    protected UploadFileBean(Parcel in) {
        name = in.readString();
        key = in.readString();
        path = in.readString();
        url = in.readString();
        // fileSize is the only double. It is read in the same position that writeToParcel writes
        // it, and moving it would break every string after it.
        fileSize = in.readDouble();
        cutPath = in.readString();
        compressPath = in.readString();
        pictureType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(key);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeDouble(fileSize);
        dest.writeString(cutPath);
        dest.writeString(compressPath);
        dest.writeString(pictureType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UploadFileBean> CREATOR = new Creator<UploadFileBean>() {
        @Override
        public UploadFileBean createFromParcel(Parcel in) {
            return new UploadFileBean(in);
        }

        @Override
        public UploadFileBean[] newArray(int size) {
            return new UploadFileBean[size];
        }
    };
}
