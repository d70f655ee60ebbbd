/*
 * Carries one item that links a work task to an activity, and can be placed in an Intent or Bundle
 * because it is Parcelable. writeToParcel writes all twenty fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR is the entry point Android uses
 * to rebuild the object. Some fields have neither getter nor setter: activityTypeCode,
 * activityContent, workTaskType, participantNo, the activity address, start and end times, and
 * enclosureList. They still travel through the parcel, so their values survive a round trip even
 * though this class never exposes them.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AssociatedTaskAndActivityBean implements Parcelable {

    private String activityId;
    private String unitName;
    private String workTaskId;
    private String unitId;
    private String id;
    private String userId;
    private String title;
    private String activityTypeCode;
    private String activityContent;
    private String workTaskType;
    private String content;
    private String userName;
    private String participantNo;
    private String workTaskTypeCode;
    private String endTime;
    private String activityAddress;
    private String activityStartTime;
    private String activityEndTime;
    /**
     * Written with writeStringList and read with createStringArrayList, so a null list comes back
     * as null and a non-null one comes back as a new ArrayList with the same strings.
     */
    private List<String> enclosureList;
    private String status;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getWorkTaskId() {
        return workTaskId;
    }

    public void setWorkTaskId(String workTaskId) {
        this.workTaskId = workTaskId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWorkTaskTypeCode() {
        return workTaskTypeCode;
    }

    public void setWorkTaskTypeCode(String workTaskTypeCode) {
        this.workTaskTypeCode = workTaskTypeCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityId);
        dest.writeString(this.unitName);
        dest.writeString(this.workTaskId);
        dest.writeString(this.unitId);
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.title);
        dest.writeString(this.activityTypeCode);
        dest.writeString(this.activityContent);
        dest.writeString(this.workTaskType);
        dest.writeString(this.content);
        dest.writeString(this.userName);
        dest.writeString(this.participantNo);
        dest.writeString(this.workTaskTypeCode);
        dest.writeString(this.endTime);
        dest.writeString(this.activityAddress);
        dest.writeString(this.activityStartTime);
        dest.writeString(this.activityEndTime);
        dest.writeStringList(this.enclosureList);
        dest.writeString(this.status);
    }

    /**
     * Builds an empty bean to be filled through the setters; every field starts as null.
     */
    public AssociatedTaskAndActivityBean() {
    }

    /**
     * Rebuilds the object by reading in exactly the order writeToParcel wrote.
     * CREATOR.createFromParcel is what calls it.
     */
    protected AssociatedTaskAndActivityBean(Parcel in) {
        this.activityId = in.readString();
        this.unitName = in.readString();
        this.workTaskId = in.readString();
        this.unitId = in.readString();
        this.id = in.readString();
        this.userId = in.readString();
        this.title = in.readString();
        this.activityTypeCode = in.readString();
        this.activityContent = in.readString();
        this.workTaskType = in.readString();
        this.content = in.readString();
        this.userName = in.readString();
        this.participantNo = in.readString();
        this.workTaskTypeCode = in.readString();
        this.endTime = in.readString();
        this.activityAddress = in.readString();
        this.activityStartTime = in.readString();
        this.activityEndTime = in.readString();
        this.enclosureList = in.createStringArrayList();
        this.status = in.readString();
    }

    /**
     * The static Creator the Parcelable framework needs to rebuild instances. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AssociatedTaskAndActivityBean> CREATOR = new Parcelable.Creator<AssociatedTaskAndActivityBean>() {
        @Override
        public AssociatedTaskAndActivityBean createFromParcel(Parcel source) {
            return new AssociatedTaskAndActivityBean(source);
        }

        @Override
        public AssociatedTaskAndActivityBean[] newArray(int size) {
            return new AssociatedTaskAndActivityBean[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
