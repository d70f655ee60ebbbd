/*
 * Builds a feedback through setters only: a type code, the text, an id and a list of FileListBean
 * files. Nothing here reads the values back.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import java.io.Serializable;

public class FeedbackBean implements Serializable {

    private int type;
    private String content;
    private String id;

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The list is kept as passed, so later changes made by the caller show in the bean.
     */
    private java.util.List<FileListBean> fileList;

    public void setFileList(java.util.List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    /** An uploaded picture of the feedback: its storage key, name and size in bytes. */
    public static class FileListBean implements Serializable {
        private String name;
        private String key;
        /**
         * fileSize is an int, so sizes stay within the int range.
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
}
