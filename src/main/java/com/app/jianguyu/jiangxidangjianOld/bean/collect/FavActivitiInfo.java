/*
 * A collected activity row with its title, introduction, start time, unit and status. It carries
 * two separate int ids: collectionId for the collection entry and activityId for the activity
 * itself.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.collect;

/** A collected activity; activityStatus 0 not started, 1 running, else ended. */
public class FavActivitiInfo {

    private int collectionId;
    private int activityId;
    private String activityName;
    private String activityIntr;
    /**
     * The start time is kept as a String and is not parsed here.
     */
    private String startTime;
    private String unitName;
    /**
     * Compared as an int; only 0 and 1 have their own meaning, and every other value counts as
     * ended.
     */
    private int activityStatus;

    public int getCollectionId() {
        return collectionId;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityIntr() {
        return activityIntr;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getActivityStatus() {
        return activityStatus;
    }
}
