/*
 * The outer class has no fields; it holds only a nested group entry with a checked flag and a
 * group name, both read-only.
 */
package com.app.jianguyu.jiangxidangjian.bean.unit;

import java.io.Serializable;

public class FreContactGroup implements Serializable {


    public static class ListBean implements Serializable {
        private boolean checked;
        private String groupName;

        public boolean isChecked() {
            return checked;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
