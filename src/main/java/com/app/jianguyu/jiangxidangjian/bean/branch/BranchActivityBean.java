/*
 * Holds one activity entry as public fields with plain getters that return them unchanged.
 */
package com.app.jianguyu.jiangxidangjian.bean.branch;

public class BranchActivityBean {

    public String gmt_create;
    public String activity_intr;
    public String unit_name;
    public String user_name;
    public int commentNum;
    public int supportNum;
    /**
     * userImgPath and imgPath are two separate paths, each with its own getter.
     */
    public String userImgPath;
    public String imgPath;

    public int activity_id;
    /**
     * start_time and end_time are longs while gmt_create here is a String;
     * BranchEventCollectRecord keeps gmt_create as a long, so moving it between the two beans
     * needs a conversion.
     */
    public long start_time;
    public long end_time;
    public String activity_name;
    public String activeType_name;

    public String getGmt_create() {
        return gmt_create;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public String getUserImgPath() {
        return userImgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getActivity_intr() {
        return activity_intr;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getActiveType_name() {
        return activeType_name;
    }
}
