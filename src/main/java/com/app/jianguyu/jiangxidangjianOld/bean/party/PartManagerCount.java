/*
 * Holds two parallel lists for one unit: named counts of members per kind, and member types that
 * each pair a display name with an integer search key. Both lists are read through getters only,
 * with no setters or other logic here.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.party;

import java.util.List;

/**
 * Member counts of a unit by kind, and the member types it lists as tabs.
 */
public class PartManagerCount {
    private List<UserNumberListBean> userNumberList;
    private List<UserTypeListBean> userTypeList;

    public List<UserNumberListBean> getUserNumberList() {
        return userNumberList;
    }

    public List<UserTypeListBean> getUserTypeList() {
        return userTypeList;
    }

    public static class UserNumberListBean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Pairs a type's display name with an integer key. Nothing here checks that keys are unique
     * across the list.
     */
    public static class UserTypeListBean {
        private String name;
        private int searchKey;

        public String getName() {
            return name;
        }

        public int getSearchKey() {
            return searchKey;
        }
    }
}
