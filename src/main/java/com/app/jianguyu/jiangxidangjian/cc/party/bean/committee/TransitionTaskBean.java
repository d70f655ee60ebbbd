/*
 * Describes a term-change step by id, name, type, state and completion time, together with its
 * linked activities. Only businessId can be set after loading.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

import java.util.List;

/** One step (business) of a unit's term change and its state. */
public class TransitionTaskBean {
    private String businessId;
    private String businessName;
    private String businessType;
    /**
     * The state is a String here, whereas CandidatesListActivity takes businessState as an int, so
     * it must be converted when passed on.
     */
    private String businessState;
    private String completeTime;
    private List<ActivitiesBean> activities;

    public String getBusinessId() { return businessId; }
    public void setBusinessId(String businessId) { this.businessId = businessId; }
    public String getBusinessName() { return businessName; }
    public String getBusinessType() { return businessType; }
    public String getBusinessState() { return businessState; }
    public String getCompleteTime() { return completeTime; }
    public List<ActivitiesBean> getActivities() { return activities; }

    /** An activity held for the step. */
    public static class ActivitiesBean {
        /**
         * Keeps only the activity id; any other details have to be loaded separately.
         */
        private String activityId;
        public String getActivityId() { return activityId; }
    }
}
