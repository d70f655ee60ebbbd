/*
 * Holds heart-to-heart types as id and name pairs. list has no initializer, so it is null until
 * filled.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart;

import java.util.List;

/**
 * The kinds of heart-to-heart service; ids run from 1.
 */
public class HeartToHeartTypeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * An int id paired with the display name in the next field.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
