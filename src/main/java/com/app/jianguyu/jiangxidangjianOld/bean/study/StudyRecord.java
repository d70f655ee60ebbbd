package com.app.jianguyu.jiangxidangjianOld.bean.study;

/** One day of study time: the day (yyyy-MM-dd) and the seconds studied. */
public class StudyRecord {

    private String gmtCreate;
    private long difTime;

    public String getGmtCreate() {
        return gmtCreate;
    }

    public long getDifTime() {
        return difTime;
    }
}
