/*
 * One library search hit: url, fileName, id, createTime, categoryNames and readCount are
 * read-only. collectFlag has a setter, so the collected state can be flipped in place.
 */
package com.app.jianguyu.jiangxidangjian.bean.lib;

import java.io.Serializable;
import java.util.List;

public class SearchLibBean implements Serializable {

    private String url;
    private String fileName;
    private String id;
    private String createTime;
    private List<String> categoryNames;
    private boolean collectFlag;
    /**
     * readCount is kept as a String, not as a number.
     */
    private String readCount;

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public boolean isCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public String getReadCount() {
        return readCount;
    }
}
