package com.app.jianguyu.jiangxidangjianOld.bean.activity;

/** A file uploaded with a material report: name, size, stored key and address. */
public class MaterialReportUploadFileBean {

    private String name;
    private String fileSize;
    private String key;
    private String fileUrl;

    public String getName() {
        return name;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getKey() {
        return key;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

}
