/*
 * Collects a document to import through setters only. It takes three int fields (visibleType,
 * importType, appDownload), a double fileSize, fileName, mineType and url. With no getters, the
 * values leave the object only through code that reads the fields directly, such as a serializer.
 */
package com.app.jianguyu.jiangxidangjian.bean.lib;

import java.io.Serializable;

public class ImportDocument implements Serializable {

    private int visibleType;
    private int importType;
    private int appDownload;
    private double fileSize;
    private String fileName;
    private String mineType;
    private String url;

    public void setVisibleType(int visibleType) {
        this.visibleType = visibleType;
    }

    public void setImportType(int importType) {
        this.importType = importType;
    }

    public void setAppDownload(int appDownload) {
        this.appDownload = appDownload;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
