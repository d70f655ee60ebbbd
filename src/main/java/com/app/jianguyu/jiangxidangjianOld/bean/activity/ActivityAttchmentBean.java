/*
 * Holds an activity's attachments as two nested lists. Each outer entry is one uploader with a
 * name and an avatar path, and its inner list holds that uploader's files. All fields are
 * read-only here.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.activity;

import java.util.List;

/** An activity's attachments, grouped by the member who uploaded them. */
public class ActivityAttchmentBean {

    /**
     * One entry per uploader; the field has no initializer, so it stays null until filled.
     */
    private List<FileListBeanX> fileList;

    public List<FileListBeanX> getFileList() {
        return fileList;
    }

    public static class FileListBeanX {
        private String userName;
        private String userImgPath;
        private List<FileListBean> fileList;

        public String getUserName() {
            return userName;
        }

        public String getUserImgPath() {
            return userImgPath;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public static class FileListBean {
            private String fileName;
            private String key;
            /**
             * The size is kept as text, not as a number, so it is shown as given.
             */
            private String fileSize;

            public String getFileName() {
                return fileName;
            }

            public String getKey() {
                return key;
            }

            public String getFileSize() {
                return fileSize;
            }
        }
    }
}
