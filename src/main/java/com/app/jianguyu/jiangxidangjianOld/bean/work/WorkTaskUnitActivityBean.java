/*
 * A page of activities with a separate total count; each entry has an int activity_id, intro text,
 * address, start time string and tag name, read only through getters.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.work;

import java.util.List;

/** A page of the unit's activities that a task's completion can be linked to. */
public class WorkTaskUnitActivityBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * An int that stays 0 when absent, unlike the string ids used for activities elsewhere in
         * these beans.
         */
        private int activity_id;
        private String activity_intr;
        private String activity_address;
        private String start_time;
        private String tagName;

        public int getActivity_id() {
            return activity_id;
        }

        public String getActivity_intr() {
            return activity_intr;
        }

        public String getActivity_address() {
            return activity_address;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
