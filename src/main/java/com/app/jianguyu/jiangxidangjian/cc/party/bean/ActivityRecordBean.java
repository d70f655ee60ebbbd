/*
 * Models one meeting record with its people, topics, files and leave entries, and lets the whole
 * record cross Android component boundaries as a Parcelable. Parcelling is done by Java
 * serialization: writeToParcel writes the object as one Serializable, and CREATOR reads it back
 * and casts it. So the nested lists and their element classes all travel with it and must all be
 * Serializable, and the receiver gets a new copy rather than the sender's object.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jianguyu.jiangxidangjian.bean.party.LeaveBean;

import java.io.Serializable;
import java.util.List;

/**
 * The record of one meeting (one meeting type of an activity): title, place, times, host and
 * recorder, attendees, topics and files. Parcelled through its serialized form.
 */
public class ActivityRecordBean implements Parcelable, Serializable {
    /**
     * meetingId has only a getter, while meetingRecordId can also be set. So a record can be given
     * its record id after it is built.
     */
    private String meetingId;
    private String meetingRecordId;
    private String meetingTypeCode;
    private String meetingTypeName;
    private String meetingTitle;
    private String meetingAddress;
    /**
     * Start and end times are kept as strings and passed through as given, with no parsing here.
     */
    private String startTime;
    private String endTime;
    private String mainId;
    private String mainName;
    private String recordId;
    private String recordName;
    private String recordContent;
    /**
     * selected and changeFileNum are ordinary fields, not transient. They are serialized and
     * survive the parcel together with the server data.
     */
    private boolean selected;
    private boolean changeFileNum;
    /**
     * These lists are null until filled. Of the four, only sysFileVoList has a setter in this
     * class.
     */
    private List<MeetingRecordUserVoListBean> meetingRecordUserVoList;
    private List<MeetingRecordTopicVoListBean> meetingRecordTopicVoList;
    private List<SysFileVoListBean> sysFileVoList;
    /**
     * Elements of this list are written by the same serialization, so LeaveBean instances must be
     * Serializable or writeToParcel fails.
     */
    private List<LeaveBean> uaUserLeaveVoList;

    public String getMeetingId() { return meetingId; }
    public String getMeetingRecordId() { return meetingRecordId; }
    public void setMeetingRecordId(String meetingRecordId) { this.meetingRecordId = meetingRecordId; }
    public String getMeetingTypeCode() { return meetingTypeCode; }
    public String getMeetingTypeName() { return meetingTypeName; }
    public String getMeetingTitle() { return meetingTitle; }
    public void setMeetingTitle(String meetingTitle) { this.meetingTitle = meetingTitle; }
    public String getMeetingAddress() { return meetingAddress; }
    public void setMeetingAddress(String meetingAddress) { this.meetingAddress = meetingAddress; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setMainId(String mainId) { this.mainId = mainId; }
    public String getMainName() { return mainName; }
    public void setMainName(String mainName) { this.mainName = mainName; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public String getRecordName() { return recordName; }
    public void setRecordName(String recordName) { this.recordName = recordName; }
    public String getRecordContent() { return recordContent; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isChangeFileNum() { return changeFileNum; }
    public void setChangeFileNum(boolean changeFileNum) { this.changeFileNum = changeFileNum; }
    public List<MeetingRecordUserVoListBean> getMeetingRecordUserVoList() { return meetingRecordUserVoList; }
    public List<MeetingRecordTopicVoListBean> getMeetingRecordTopicVoList() { return meetingRecordTopicVoList; }
    public List<SysFileVoListBean> getSysFileVoList() { return sysFileVoList; }
    public void setSysFileVoList(List<SysFileVoListBean> sysFileVoList) { this.sysFileVoList = sysFileVoList; }
    public List<LeaveBean> getUaUserLeaveVoList() { return uaUserLeaveVoList; }

    /**
     * 0 says the parcel holds no file descriptors.
     */
    @Override public int describeContents() { return 0; }
    /**
     * The whole object graph is written at once, so a large record costs a full Java serialization
     * on each parcel.
     */
    @Override public void writeToParcel(Parcel dest, int flags) { dest.writeSerializable(this); }

    public static final Creator<ActivityRecordBean> CREATOR = new Creator<ActivityRecordBean>() {
        // readSerializable builds a new object from the bytes, so changes on the receiving side do
        // not reach the sender's instance.
        @Override public ActivityRecordBean createFromParcel(Parcel in) { return (ActivityRecordBean) in.readSerializable(); }
        @Override public ActivityRecordBean[] newArray(int size) { return new ActivityRecordBean[size]; }
    };

    /** A person of the meeting: userType 151302 is a leader; signType 1 signed in by app. */
    public static class MeetingRecordUserVoListBean implements Serializable {
        private String meetingUserId;
        private String meetingUserName;
        private String unitId;
        private String unitName;
        private int userType;
        private int signType;
        /**
         * isAttend is an int, not a boolean, and its values are not defined in this class.
         */
        private int isAttend;
        public String getMeetingUserId() { return meetingUserId; }
        public void setMeetingUserId(String meetingUserId) { this.meetingUserId = meetingUserId; }
        public String getMeetingUserName() { return meetingUserName; }
        public void setMeetingUserName(String meetingUserName) { this.meetingUserName = meetingUserName; }
        public String getUnitId() { return unitId; }
        public void setUnitId(String unitId) { this.unitId = unitId; }
        public String getUnitName() { return unitName; }
        public void setUnitName(String unitName) { this.unitName = unitName; }
        public int getUserType() { return userType; }
        public void setUserType(int userType) { this.userType = userType; }
        public int getSignType() { return signType; }
        public int getIsAttend() { return isAttend; }
        public void setIsAttend(int isAttend) { this.isAttend = isAttend; }
    }

    /**
     * One topic of the meeting: its content, abstract and result. It is tied to a record and a
     * topic by ids that can be set but not read back through this class.
     */
    public static class MeetingRecordTopicVoListBean implements Serializable {
        private String meetingRecordId;
        private String meetingTopicId;
        private String topicContent;
        private String contentAbstract;
        private String topicResult;
        public void setMeetingRecordId(String meetingRecordId) { this.meetingRecordId = meetingRecordId; }
        public void setMeetingTopicId(String meetingTopicId) { this.meetingTopicId = meetingTopicId; }
        public String getTopicContent() { return topicContent; }
        public void setTopicContent(String topicContent) { this.topicContent = topicContent; }
        public String getContentAbstract() { return contentAbstract; }
        public void setContentAbstract(String contentAbstract) { this.contentAbstract = contentAbstract; }
        public String getTopicResult() { return topicResult; }
        public void setTopicResult(String topicResult) { this.topicResult = topicResult; }
    }

    /** A file of the record; tag "imgs" or "files"; localPath is set for a file not yet uploaded. */
    public static class SysFileVoListBean implements Serializable {
        private String name;
        private String path;
        private String alikey;
        /**
         * size is stored as a string and returned unchanged by getSize.
         */
        private String size;
        private String type;
        private String tag;
        /**
         * Among the file fields, only tag and localPath have setters. The others can be read but
         * not set through this class.
         */
        private String localPath;
        public String getName() { return name; }
        public String getPath() { return path; }
        public String getAlikey() { return alikey; }
        public String getSize() { return size; }
        public String getType() { return type; }
        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
        public String getLocalPath() { return localPath; }
        public void setLocalPath(String localPath) { this.localPath = localPath; }
    }
}
