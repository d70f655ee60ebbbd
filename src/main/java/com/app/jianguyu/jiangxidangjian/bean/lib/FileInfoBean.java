/*
 * Carries a file's name, size, type, URL and document id as five Strings, and can travel as
 * Serializable or as a Parcelable between Android components. The Parcel constructor and
 * writeToParcel must list the five fields in the same order, because a Parcel stores values
 * without names.
 */
package com.app.jianguyu.jiangxidangjian.bean.lib;

import java.io.Serializable;
import android.os.Parcel;
import android.os.Parcelable;

public class FileInfoBean implements Parcelable, Serializable {

    private String fileName;
    private String fileSize;
    private String fileType;
    private String fileUrl;
    private String docId;

    /**
     * Leaves every field null, for callers that fill the bean through the setters.
     */
    public FileInfoBean() {
    }

    public FileInfoBean(String fileName, String fileSize, String fileType, String fileUrl, String docId) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.fileUrl = fileUrl;
        this.docId = docId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getDocId() {
        return docId;
    }

    /**
     * Reads back in write order: fileName, fileSize, fileType, fileUrl, docId. Swapping two of
     * these lines would put, for example, the URL into fileType without any error.
     */
    protected FileInfoBean(Parcel in) {
        fileName = in.readString();
        fileSize = in.readString();
        fileType = in.readString();
        fileUrl = in.readString();
        docId = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this class from a Parcel. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<FileInfoBean> CREATOR = new Creator<FileInfoBean>() {
        @Override
        public FileInfoBean createFromParcel(Parcel in) {
            return new FileInfoBean(in);
        }

        @Override
        public FileInfoBean[] newArray(int size) {
            return new FileInfoBean[size];
        }
    };

    /**
     * 0 means no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileSize);
        dest.writeString(fileType);
        dest.writeString(fileUrl);
        dest.writeString(docId);
    }
}
