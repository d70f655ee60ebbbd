/*
 * Holds ranking rows for a multi-type list. getItemType picks the layout from which id is filled.
 * learning is a double, and thought and activity are ints, so only learning can carry a fraction.
 * getUserImg turns a missing image path into an empty string.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.branch;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** 排行榜: members (item type 0) or units (item type 1) ranked by study, thoughts and activities. */
public class RankBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements MultiItemEntity {
        private String userId;
        private String userName;
        private String userImg;
        /** 0 male, 1 female. */
        private int userSex;
        private String unitId;
        private String unitName;
        /**
         * A double, unlike the two int scores, so it may hold fractional values such as 12.5.
         */
        private double learning;
        private int thought;
        private int activity;

        public String getUserName() {
            return userName;
        }

        public String getUserImg() {
            // A null path becomes "", so callers never receive null here.
            return userImg == null ? "" : userImg;
        }

        public int getUserSex() {
            return userSex;
        }

        public String getUnitName() {
            return unitName;
        }

        public double getLearning() {
            return learning;
        }

        public int getThought() {
            return thought;
        }

        public int getActivity() {
            return activity;
        }

        @Override
        public int getItemType() {
            // userId is tested first, so a row carrying both ids counts as a member row; a row
            // with neither gets -1.
            if (!TextUtils.isEmpty(userId)) return 0;
            if (!TextUtils.isEmpty(unitId)) return 1;
            return -1;
        }
    }
}
