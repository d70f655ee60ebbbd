/*
 * Wraps a list of contact groups, each with an id, a name and a mutable checked flag.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.unit;

import java.util.List;

/** The user's frequent-contact groups; checked marks the ones picked in the contact picker. */
public class FreContactGroup {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String groupId;
        private String groupName;
        /**
         * The only field with a setter. It is false until setChecked is called, so every group
         * starts unchecked.
         */
        private boolean checked;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
