/*
 * Wraps a list of the nested LibBean. That nested type shares its simple name with the top-level
 * lib.LibBean, so code that uses both needs qualified names.
 */
package com.app.jianguyu.jiangxidangjian.bean.lib;

import java.io.Serializable;
import java.util.List;

public class LibRecommendBean implements Serializable {

    private List<LibBean> list;

    public List<LibBean> getList() {
        return list;
    }

    public static class LibBean implements Serializable {
        private String id;
        /**
         * tag is a long and the only field with a setter, so callers may overwrite it per entry
         * while the other fields stay as received.
         */
        private long tag;
        private String createTime;
        private String url;
        private String fileName;

        public String getId() {
            return id;
        }

        public long getTag() {
            return tag;
        }

        public void setTag(long tag) {
            this.tag = tag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUrl() {
            return url;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
