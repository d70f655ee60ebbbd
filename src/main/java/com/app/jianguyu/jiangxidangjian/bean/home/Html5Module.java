/*
 * Describes one downloadable HTML5 module by name, integer version, file name and download URL.
 * Only version and fileName have setters, so callers can change those two in place. The module and
 * downLoadUrl fields can only be read.
 */
package com.app.jianguyu.jiangxidangjian.bean.home;

import java.io.Serializable;

public class Html5Module implements Serializable {

    private String module;
    private int version;
    private String fileName;
    private String downLoadUrl;

    public String getModule() {
        return module;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }
}
