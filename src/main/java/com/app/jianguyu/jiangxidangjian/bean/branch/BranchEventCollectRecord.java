/*
 * Holds one record row and reports a fixed row type to a multi-item list through
 * MultiItemEntity.getItemType.
 */
package com.app.jianguyu.jiangxidangjian.bean.branch;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BranchEventCollectRecord implements MultiItemEntity {

    public int id;
    public String title;
    public String type;
    public long time;
    public int activity_id;
    public String activity_name;
    public long gmt_create;

    /**
     * TITLE is 4 and ACTVITY is 5, distinct values that let a multi-item list keep two row types
     * apart.
     */
    public static final int TITLE = 4;
    public static final int ACTVITY = 5;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public long getGmt_create() {
        return gmt_create;
    }

    /**
     * Returns ACTVITY, 5, for every instance whatever its fields hold, so every record of this
     * class takes the activity row type.
     */
    @Override
    public int getItemType() {
        return ACTVITY;
    }
}
