/*
 * A report made of text and attached FileBean files, with its creator's name, picture and sex code
 * and its creation time as a long. It has only getters, and getFiles returns the stored list
 * itself.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import java.io.Serializable;
import java.util.List;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;

public class FileReportBean implements Serializable {

    private String content;
    private String id;
    private List<FileBean> files;
    private String createName;
    private String createIcon;
    private int createSex;
    /**
     * createAt is a number, unlike the string times in other beans.
     */
    private long createAt;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateIcon() {
        return createIcon;
    }

    public int getCreateSex() {
        return createSex;
    }

    public long getCreateAt() {
        return createAt;
    }
}
