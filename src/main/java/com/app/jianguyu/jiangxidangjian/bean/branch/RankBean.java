/*
 * Wraps a list of rank entries, each a ListBean with private fields behind getters and setters.
 * getList and setList read and write the records field, so the accessor names differ from the
 * field name. Each ListBean chooses its row type from which id it holds: member when userId passes
 * AppUtils.isNotBlank, otherwise unit when unitId does.
 */
package com.app.jianguyu.jiangxidangjian.bean.branch;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.utils.AppUtils;

import java.util.List;

/**
 *
 *   排行榜
 *
 */
public class RankBean {

    /**
     * Package-private type codes returned by ListBean.getItemType: 0 for a member row, 1 for a
     * unit row.
     */
    static final int MEMBER_TYPE = 0;
    static final int UNIT_TYPE = 1;

    private List<ListBean> records;

    public List<ListBean> getList() {
        return records;
    }

    public void setList(List<ListBean> list) {
        this.records = list;
    }


    public static class ListBean implements MultiItemEntity {

        private String icon;
        private String mobile;
        private String userName;
        private String userId;
        private String permissionId;
        private String unitName;
        private int activity;
        private int thought;
        private String unitId;
        private double learning;
        /**
         * sexStr is read and written through getUserSex and setUserSex, not through accessors
         * named after the field.
         */
        private String sexStr;

        public String getUserSex() {
            return sexStr;
        }

        public void setUserSex(String sexStr) {
            this.sexStr = sexStr;
        }

        /**
         * Maps a null icon to an empty string so callers never get null; any other value,
         * including an empty string, is returned as set.
         */
        public String getUserImg() {
            return icon == null ? "":icon;
        }

        public void setUserImg(String icon) {
            this.icon = icon;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPermissionId() {
            return permissionId;
        }

        public void setPermissionId(String permissionId) {
            this.permissionId = permissionId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getActivity() {
            return activity;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public int getThought() {
            return thought;
        }

        public void setThought(int thought) {
            this.thought = thought;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public double getLearning() {
            return learning;
        }

        public void setLearning(double learning) {
            this.learning = learning;
        }

        /**
         * userId is checked first, so an entry with userId "u1" and unitId "d1" both set is a
         * member row, 0. When AppUtils.isNotBlank rejects both ids the result is -1, a value that
         * matches neither MEMBER_TYPE nor UNIT_TYPE.
         */
        @Override
        public int getItemType() {
            if (AppUtils.isNotBlank(getUserId())){
                return MEMBER_TYPE;
            }else if (AppUtils.isNotBlank(getUnitId())){
                return UNIT_TYPE;
            }
            return -1;
        }
    }
}
