/*
 * Public-field record of a department under a unit, with creation, modification and deletion
 * markers.
 */
package com.app.jianguyu.jiangxidangjian.bean.work;

public class WorkTaskDepartment {
    public String id;
    public String unitId;
    public String modifyAt;
    public String createTime;
    public int isDeleted;
    public String name;
    public String userId;


}
