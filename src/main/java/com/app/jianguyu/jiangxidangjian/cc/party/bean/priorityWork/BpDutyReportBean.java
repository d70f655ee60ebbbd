/*
 * Plain data holder for one duty progress report: its status, text, timing and audit fields, plus
 * two file lists. One list holds shared FileBean entries and the other holds the nested file
 * record declared here.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;

import java.util.List;

public class BpDutyReportBean {

    public String businessId;

    /**
     * This is an int code, unlike most fields here, which are strings.
     */
    public int completeStatus;

    public String createAt;

    public String createBy;

    public String id;

    public int isDeleted;

    public String progressInfo;

    public String remark;

    public String reportTime;

    public String reportType;

    public String modifyAt;

    public String modifyBy;


    /**
     * This is a separate list from reportFileList, and nothing here keeps the two in step.
     */
    public List<FileBean> files;

    public String reportUserId;


    public List<ReportFileListBean> reportFileList;

    /**
     * A file entry nested in a report, carrying storage key, path, size and owner fields; size is
     * a String while state is an int.
     */
    public static class ReportFileListBean {
        public String alikey;

        public String buId;

        public String createBy;

        public String icon;

        public String id;

        public String name;

        public String path;

        public String realName;

        public String sex;

        public String size;

        public int state;

        public String type;
    }
}
