/*
 * Holds one point-to-point report on a priority-work duty: its progress text, report time, a
 * completion flag, a remark and several attachment lists. The fields are public, and no method
 * reads or checks them.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork;

import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目简述：配套重点工作点对点汇报bean
 */
public class DutyReportBean {

    public ArrayList<WorkTaskDetailBean.FileInfoBean> files;
    public String progressInfo;
    public long reportTime; //	汇报时间
    /**
     * Under the field's own legend, 0 means not done and 1 means done. PriorityWork.getStatusInfo2
     * and getStatusColor2 read 0 as not done and every other value as done.
     */
    public int completeStatus; //	完成情况	0-未完成,1-已完成
    public String remark; //	存在问题
    public String id; //	ID
    public List<File> list;
    public List<File> reportFiles;

    /**
     * An attachment record for the two List<File> fields. All four values are strings, and size is
     * kept as text rather than a number.
     */
    public static class File{
        public String fileName;
        public String ossKey;
        public String ossUrl;
        public String size;
    }

}
