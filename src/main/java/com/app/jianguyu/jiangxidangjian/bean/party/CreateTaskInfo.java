/*
 * Write-only Serializable payload for creating a task. Callers fill the scalar fields and three
 * lists through setters, and nothing here reads them back, so the data leaves only by serializing
 * the fields. The nested FileListBean and UserListBean describe attached files and target users,
 * and unitList holds plain unit id strings.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;
import java.util.List;

public class CreateTaskInfo implements Serializable {

    private String title;
    private String content;
    private String endTime;
    private String createrUnitId;
    /**
     * source and sendType are ints and stay 0 until set, so an unset value cannot be told apart
     * from an explicit 0.
     */
    private int source;
    private int sendType;
    private String urgeTime;
    private String checkOrglive;
    /**
     * Each list is null until its setter runs. The setters store the caller's reference, so
     * changing that list afterwards also changes this payload.
     */
    private List<FileListBean> fileList;
    private List<UserListBean> userList;
    private List<String> unitList;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCreaterUnitId(String createrUnitId) {
        this.createrUnitId = createrUnitId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setUrgeTime(String urgeTime) {
        this.urgeTime = urgeTime;
    }

    public void setCheckOrglive(String checkOrglive) {
        this.checkOrglive = checkOrglive;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public void setUnitList(List<String> unitList) {
        this.unitList = unitList;
    }

    public static class FileListBean implements Serializable {
        private String name;
        private String key;
        /**
         * fileSize is an int, so it holds sizes only up to Integer.MAX_VALUE.
         */
        private int fileSize;

        public void setName(String name) {
            this.name = name;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }
    }

    /**
     * Inside CreateTaskInfo this nested class hides the top-level UserListBean of the same
     * package. It carries only userId, unitId and mobile and has no getters.
     */
    public static class UserListBean implements Serializable {
        private String userId;
        private String unitId;
        private String mobile;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
