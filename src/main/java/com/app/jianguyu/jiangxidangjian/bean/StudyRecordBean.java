/*
 * Public-field holder for one study record: channel, content, unit and user ids, a title, a
 * content type and start and end times as strings.
 */
package com.app.jianguyu.jiangxidangjian.bean;

public class StudyRecordBean {

    public String channelId;
    public String contentId;
    public String contentType;
    public String endTime;
    public String startTime;
    public String title;
    public String unitId;
    public String userId;
}
