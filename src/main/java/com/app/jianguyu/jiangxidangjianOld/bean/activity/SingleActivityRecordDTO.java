/*
 * Holds one activity record as plain fields: who hosted, noted, led and spoke, when and where it
 * took place, sign-in user strings, and two lists of file references. It has no parceling or
 * parsing code of its own, so it is only filled and read through its getters and setters.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.activity;

import java.util.List;

public class SingleActivityRecordDTO {
    private int activityId;
    private String activityMes;
    private String recordTitle;
    private String hoster;
    private String noter;
    private String leader;
    private String recordTime;
    private String recordAddr;
    private String speaker;
    /**
     * A primitive int, so it reads as 0 when never set, unlike the boxed Integer fields below.
     */
    private int dueCount;
    /**
     * Each sign-in group is kept as one String rather than a list; this class does not split or
     * parse it.
     */
    private String signUsers;
    private String unSignUsers;
    private String offlineSignUsers;//线下签到
    /**
     * files and imgfiles share the FileInfo element type. Both are null until set.
     */
    private List<FileInfo> files;
    private List<FileInfo> imgfiles;
    /**
     * tagId, youngNum and oldNum are boxed Integers, so they can be null. Unboxing a null one into
     * an int throws a NullPointerException.
     */
    private Integer tagId;
    private Integer youngNum;
    private Integer oldNum;

    public String getOfflineSignUsers() {
        return offlineSignUsers;
    }

    public void setOfflineSignUsers(String offlineSignUsers) {
        this.offlineSignUsers = offlineSignUsers;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityMes() {
        return activityMes;
    }

    public void setActivityMes(String activityMes) {
        this.activityMes = activityMes;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public String getHoster() {
        return hoster;
    }

    public void setHoster(String hoster) {
        this.hoster = hoster;
    }

    public String getNoter() {
        return noter;
    }

    public void setNoter(String noter) {
        this.noter = noter;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getRecordAddr() {
        return recordAddr;
    }

    public void setRecordAddr(String recordAddr) {
        this.recordAddr = recordAddr;
    }

    public int getDueCount() {
        return dueCount;
    }

    public void setDueCount(int dueCount) {
        this.dueCount = dueCount;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getSignUsers() {
        return signUsers;
    }

    public void setSignUsers(String signUsers) {
        this.signUsers = signUsers;
    }

    public String getUnSignUsers() {
        return unSignUsers;
    }

    public void setUnSignUsers(String unSignUsers) {
        this.unSignUsers = unSignUsers;
    }

    public List<FileInfo> getFiles() {
        return files;
    }

    public void setFiles(List<FileInfo> files) {
        this.files = files;
    }

    public List<FileInfo> getImgfiles() {
        return imgfiles;
    }

    public void setImgfiles(List<FileInfo> imgfiles) {
        this.imgfiles = imgfiles;
    }

    public Integer getYoungNum() {
        return youngNum;
    }

    public void setYoungNum(Integer youngNum) {
        this.youngNum = youngNum;
    }

    public Integer getOldNum() {
        return oldNum;
    }

    public void setOldNum(Integer oldNum) {
        this.oldNum = oldNum;
    }

    /**
     * A file reference made of only a key and a size. Both are strings, so the size is kept as
     * text and never computed here.
     */
    public static class FileInfo{
        private String key;
        private String fileSize;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }
    }
}
