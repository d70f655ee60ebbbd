/*
 * Read-only library entry with id, url and fileName. The nested LibRecommendBean.LibBean adds tag
 * and createTime.
 */
package com.app.jianguyu.jiangxidangjian.bean.lib;

import java.io.Serializable;

public class LibBean implements Serializable {

    private String id;
    private String url;
    private String fileName;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
