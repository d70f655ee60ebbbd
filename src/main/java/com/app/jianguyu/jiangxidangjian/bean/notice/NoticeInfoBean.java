/*
 * Pairs a notice string with a check tag and an optional time, and all three can be changed
 * through setters.
 */
package com.app.jianguyu.jiangxidangjian.bean.notice;

public class NoticeInfoBean {

    private String notice;
    private String checkTag;
    private String time;

    /**
     * Leaves time null. Use the three-argument constructor to set it.
     */
    public NoticeInfoBean(String notice, String checkTag) {
        this.notice = notice;
        this.checkTag = checkTag;
    }
    public NoticeInfoBean(String notice, String checkTag, String time) {
        this.notice = notice;
        this.checkTag = checkTag;
        this.time = time;
    }
    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public void setCheckTag(String checkTag) {
        this.checkTag = checkTag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
