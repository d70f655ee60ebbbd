/*
 * Mutable holder for a list of FileBean entries; the list is null until setFiles is called.
 */
package com.app.jianguyu.jiangxidangjian.event;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;

import java.util.List;

public class FileList {
    private List<FileBean> files;

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }
}
