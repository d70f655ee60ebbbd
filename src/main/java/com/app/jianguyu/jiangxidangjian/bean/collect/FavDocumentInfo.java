/*
 * A favorited document with a file name, a link, mineType, an id and a creation time as a string.
 * It also holds a nested ReadInfoBean that keeps how far the document was read as a double.
 */
package com.app.jianguyu.jiangxidangjian.bean.collect;

import java.io.Serializable;

public class FavDocumentInfo implements Serializable {

    private String fileName;
    private String url;
    private String mineType;
    private String id;
    private ReadInfoBean readInfo;
    private String createTime;

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getMineType() {
        return mineType;
    }

    public String getId() {
        return id;
    }

    public ReadInfoBean getReadInfo() {
        return readInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public static class ReadInfoBean implements Serializable {
        /**
         * readProcess is a double, and the shown code sets no scale for it.
         */
        private double readProcess;

        public double getReadProcess() {
            return readProcess;
        }
    }
}
