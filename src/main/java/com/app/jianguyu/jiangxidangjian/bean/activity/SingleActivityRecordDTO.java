/*
 * Plain mutable record for one activity's meeting record: people in roles, time and place,
 * attendance counts and user lists, and attached files and images. Unlike the Parcelable beans in
 * this package, it has no serialization code of its own. Values go in through setters, and several
 * fields have no getter.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import java.util.List;

public class SingleActivityRecordDTO {
    private int activityId;
    private String activityMes;
    private String recordTitle;
    private String hoster;
    private String speaker;
    private String noter;
    private String leader;
    private String recordTime;
    private String recordAddr;
    private int dueCount;
    /**
     * Unsigned, signed and offline-signed users are each held as a single string, not a list, so
     * any separator format is set by whoever fills them.
     */
    private String unSignUsers;
    /**
     * oldNum, youngNum and tagId are Integer rather than int, so they stay null when unset.
     * activityId and dueCount default to 0 instead.
     */
    private Integer oldNum;
    private Integer youngNum;
    private String signUsers;
    private String offlineSignUsers;
    /**
     * files and imgfiles share the FileInfo element type and may each be null until set.
     */
    private List<FileInfo> files;
    private List<FileInfo> imgfiles;
    private Integer tagId;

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

    public void setActivityMes(String activityMes) {
        this.activityMes = activityMes;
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

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setRecordAddr(String recordAddr) {
        this.recordAddr = recordAddr;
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

    public void setUnSignUsers(String unSignUsers) {
        this.unSignUsers = unSignUsers;
    }

    public List<FileInfo> getFiles() {
        return files;
    }

    public void setFiles(List<FileInfo> files) {
        this.files = files;
    }

    public void setImgfiles(List<FileInfo> imgfiles) {
        this.imgfiles = imgfiles;
    }

    /**
     * A file reference as a key and a size, both strings, with no name or url.
     */
    public static class FileInfo{
        private String fileSize;
        private String key;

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
