/*
 * Lists the work functions offered for adding. Each entry has a tag, a function code and name, and
 * two icon URLs, one for enabled and one for disabled.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import java.util.List;

/** The work functions a user may add. */
public class WorkTypesBean {
    private List<WorkListForInsertBean> workListForInsert;

    public List<WorkListForInsertBean> getWorkListForInsert() { return workListForInsert; }

    /**
     * Holds one function entry; all five values are read-only once the list is loaded.
     */
    public static class WorkListForInsertBean {
        private int tagId;
        private String funCode;
        private String funName;
        private String iconUrl;
        private String iconUrlDisabled;
        public int getTagId() { return tagId; }
        public String getFunCode() { return funCode; }
        public String getFunName() { return funName; }
        public String getIconUrl() { return iconUrl; }
        public String getIconUrlDisabled() { return iconUrlDisabled; }
    }
}
