/*
 * Wraps a list of activity comments and defines view-type codes for a multi-item list adapter
 * built on MultiItemEntity. Each PeopleListBean entry reports COMMENT as its item type whatever
 * its data holds. The other constants (header, record, empty, image, record edit) are not returned
 * by anything in this class.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewActivityCommentBean {
    /**
     * Codes 0 to 5 must stay distinct, because a multi-item adapter maps each value to one layout.
     */
    public static final int COMMENT_HEADER = 0;
    public static final int COMMENT = 1;
    public static final int RECORD = 2;
    public static final int COMMENT_EMPTY = 3;
    public static final int COMMENT_IMG = 4;
    public static final int RECORD_EDIT = 5;


    /**
     * Only a getter is provided. The field is null until something assigns it, so callers may get
     * null.
     */
    private List<PeopleListBean> peopleList; //评论列表

    public List<PeopleListBean> getPeopleList() {
        return peopleList;
    }


    /**
     * One comment row: the commenter's name, phone, avatar, sex and unit, the message and its
     * time, an optional image path, the activity id, and the support count and support flag.
     */
    public static class PeopleListBean implements MultiItemEntity {
        private String user_name; //人员姓名
        private int comment_supportNum;
        private int comment_id; //人员评论ID
        private String mobile_number; //人员手机
        private String comment_mes; //人员评论消息
        private int supportFlag;
        private String imgPath;
        private String userImgPath; //人员头像
        private String gmt_create; //评论时间
        private int activity_id;//活动id
        private int userSex; //用户性别
        private String unitName; //工作单位

        public String getGmt_create() {
            return gmt_create;
        }

        public void setGmt_create(String gmt_create) {
            this.gmt_create = gmt_create;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public int getSupportFlag() {
            return supportFlag;
        }

        public void setSupportFlag(int supportFlag) {
            this.supportFlag = supportFlag;
        }

        public int getComment_supportNum() {
            return comment_supportNum;
        }

        public void setComment_supportNum(int comment_supportNum) {
            this.comment_supportNum = comment_supportNum;
        }

        /**
         * comment_id, userImgPath and comment_mes have getters but no setters.
         */
        public int getComment_id() {
            return comment_id;
        }

        public String getUserImgPath() {
            return userImgPath;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public void setMobile_number(String mobile_number) {
            this.mobile_number = mobile_number;
        }

        public String getComment_mes() {
            return comment_mes;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * Always returns COMMENT, so every entry uses the same comment view type.
         */
        @Override
        public int getItemType() {
            return COMMENT;
        }
    }
}
