/*
 * Read-only Serializable list of entries, each with a createTime, title and id, all strings.
 * getList returns the stored list itself, or null when the source has none.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;
import java.util.List;

public class PartyBirthBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String createTime;
        private String title;
        private String id;

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }
}
