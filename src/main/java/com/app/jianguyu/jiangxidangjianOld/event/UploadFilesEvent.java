package com.app.jianguyu.jiangxidangjianOld.event;

import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;

import java.util.List;

/**
 * The files chosen and uploaded in the upload screen, for the screen that asked for them.
 */
public class UploadFilesEvent {
    private List<UploadFileBean> uploadFiles;

    public List<UploadFileBean> getUploadFiles() {
        return uploadFiles;
    }

    public List<UploadFileBean> getFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(List<UploadFileBean> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }
}
