/*
 * Groups one member's name and image path with the list of files that member attached, each file
 * given by display name, storage key and size string; the class has no setters.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.work;

import java.util.List;

/** One member's files attached to a task. */
public class WorkTaskAttachmentListBean {

    private String userName;
    private String imgPath;
    private List<FilesBean> files;

    public String getUserName() {
        return userName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class FilesBean {
        private String name;
        private String key;
        private String fileSize;

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }

        public String getFileSize() {
            return fileSize;
        }
    }
}
