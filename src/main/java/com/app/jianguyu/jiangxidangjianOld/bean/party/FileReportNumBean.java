package com.app.jianguyu.jiangxidangjianOld.bean.party;

/**
 * Number of file reports in one status.
 */
public class FileReportNumBean {
    private int status;
    private int count;

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
