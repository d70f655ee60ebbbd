package com.app.jianguyu.jiangxidangjianOld.bean.study;

/** A file of a thought report: its name, size, stored key and address. */
public class ReportDetailBean {

    public String url;

    private String fileName;
    private String size;
    private String imageUrl;
    private String fileId;
    private String reportFileName;

    public String getFileName() {
        return fileName;
    }

    public String getSize() {
        return size;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public String getReportFileName() {
        return reportFileName;
    }

}
