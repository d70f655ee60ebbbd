/*
 * Data holder for a duty report, with two lists of the nested file record and one list of shared
 * FileInfoBean entries.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork;

import com.app.jianguyu.jiangxidangjian.bean.lib.FileInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DutyReportBean {

    public String id;
    public int completeStatus;
    public String remark;
    public String progressInfo;
    /**
     * Unlike the string timestamps in the other report types, this one is a long.
     */
    public long reportTime;
    public List<File> reportFiles;
    public List<File> list;
    public ArrayList<FileInfoBean> files;

    /**
     * Describes one uploaded file by name, storage key, URL and size text.
     */
    public static class File {
        public String fileName;
        public String ossKey;
        public String ossUrl;
        public String size;

    }
}
