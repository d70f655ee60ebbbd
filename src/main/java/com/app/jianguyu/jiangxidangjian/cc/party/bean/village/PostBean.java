/*
 * Records one post held by a user in a unit: post id and name, entry type and its name, type id,
 * and the start and end of tenure.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.village;

public class PostBean {

    public String id;
    public String unitId;
    public String userId;
    public String transId;
    /**
     * 岗位id
     */
    public String postId;
    /**
     * 任职时间
     */
    public String startTime;
    /**
     * 离任时间
     */
    public String endTime;
    /**
     * entryTypeName below holds the display name that goes with this value.
     */
    public String entryType;
    /**
     * 类型id
     */
    public String typeId;
    /**
     * 岗位名称
     */
    public String postIdName;
    /**
     * 任职类型
     */
    public String entryTypeName;
    /**
     * 单位名称
     */
    public String unitName;
}
