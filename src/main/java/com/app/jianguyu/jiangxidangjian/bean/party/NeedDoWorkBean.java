/*
 * Read-only Serializable container of two lists, one of activity entries and one of work entries.
 * Both entry types carry the same five strings (tagId, funCode, funName and the enabled and
 * disabled icon urls), yet they are separate classes, so neither can be passed where the other is
 * expected.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;
import java.util.List;

public class NeedDoWorkBean implements Serializable {

    private List<ActivityListForInsertBean> activityListForInsert;
    private List<WorkListForInsertBean> workListForInsert;

    public List<ActivityListForInsertBean> getActivityListForInsert() {
        return activityListForInsert;
    }

    public List<WorkListForInsertBean> getWorkListForInsert() {
        return workListForInsert;
    }

    /**
     * Entry of activityListForInsert. Both lists are null when the source omits them.
     */
    public static class ActivityListForInsertBean implements Serializable {
        private String tagId;
        private String funCode;
        private String funName;
        private String iconUrl;
        private String iconUrlDisabled;

        public String getTagId() {
            return tagId;
        }

        public String getFunCode() {
            return funCode;
        }

        public String getFunName() {
            return funName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getIconUrlDisabled() {
            return iconUrlDisabled;
        }
    }

    /**
     * Field-for-field twin of ActivityListForInsertBean. A change to one type does not carry over
     * to the other.
     */
    public static class WorkListForInsertBean implements Serializable {
        private String tagId;
        private String funCode;
        private String funName;
        private String iconUrl;
        private String iconUrlDisabled;

        public String getTagId() {
            return tagId;
        }

        public String getFunCode() {
            return funCode;
        }

        public String getFunName() {
            return funName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getIconUrlDisabled() {
            return iconUrlDisabled;
        }
    }
}
