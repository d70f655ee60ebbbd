/*
 * Holds a single read-only fileName String, which is null until written.
 */
package com.app.jianguyu.jiangxidangjian.bean.lib;

import java.io.Serializable;

public class FileNameBean implements Serializable {

    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
