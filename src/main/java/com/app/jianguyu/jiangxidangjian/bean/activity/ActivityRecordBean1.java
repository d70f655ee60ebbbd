/*
 * Models an activity's record data: a participant count, a list of meeting records, a list of
 * participant entries and a draft save time, all reached through getters and setters. The nested
 * RecordBean and RecordUserBean implement Android's Parcelable, so a record and its users can be
 * flattened into a Parcel and rebuilt; RecordBean writes its recordUser list, and each
 * RecordUserBean in it writes itself. ParticipantPeoplesBean and the outer class are plain holders
 * with no Parcel support. For both Parcelable classes, writeToParcel and the Parcel constructor
 * must touch the same fields in the same order with matching types, or every later field is read
 * from the wrong bytes.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecordBean1 {


    /**
     * Kept apart from participantPeoples; the class never derives it from that list's size, so a
     * caller that changes one must update the other itself.
     */
    private int     participantNums;
    private List<RecordBean> record; // 会议记录
    private List<ParticipantPeoplesBean> participantPeoples;

    /**
     * Only stored and returned; no code in this class reads the value or converts it.
     */
    private long saveDraftTime;

    public long getSaveDraftTime() {
        return saveDraftTime;
    }

    public void setSaveDraftTime(long saveDraftTime) {
        this.saveDraftTime = saveDraftTime;
    }

    public int getParticipantNums() {
        return participantNums;
    }

    public void setParticipantNums(int participantNums) {
        this.participantNums = participantNums;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public List<ParticipantPeoplesBean> getParticipantPeoples() {
        return participantPeoples;
    }

    public void setParticipantPeoples(List<ParticipantPeoplesBean> participantPeoples) {
        this.participantPeoples = participantPeoples;
    }

    /**
     * Per-person entry with user, unit, phone and sign status. Unlike the two record classes it
     * does not implement Parcelable, so it cannot be written into a Parcel the way RecordBean is.
     */
    public static class ParticipantPeoplesBean {

        private String operUserId;
        private String mobilePhone;
        private int signStatus;
        private String operUserName;
        private String operUnitId;

        public String getOperUserId() {
            return operUserId;
        }

        public void setOperUserId(String operUserId) {
            this.operUserId = operUserId;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public String getOperUserName() {
            return operUserName;
        }

        public void setOperUserName(String operUserName) {
            this.operUserName = operUserName;
        }

        public String getOperUnitId() {
            return operUnitId;
        }

        public void setOperUnitId(String operUnitId) {
            this.operUnitId = operUnitId;
        }

    }

    /**
     * One meeting record. Most fields are strings or ints copied field by field to and from a
     * Parcel; the four string lists and the user list follow after all the scalar fields in both
     * directions.
     */
    public static class RecordBean implements Parcelable {

        private String gmt_create;
        private String leader;
        private String noter;
        private String offline_sign_user;
        private int tagIds;
        private String tagNames;
        private int activity_tag_id;// 活动类型id
        private int activity_id;// 活动id
        private String startTime;
        private int young_num;// 年轻党员人数
        private String activity_title;// 活动标题
        private String hoster;  // 主持人
        private String record_addr;// 活动地点
        private String unsign_user;  // 请假人员
        private int old_num;// 参会人数
        /**
         * recorder_id is a String while record_id below is an int; they are separate fields and
         * are written and read independently.
         */
        private String recorder_id;// 记录id
        private String sign_user;// 参会人员
        private int is_delete;// 该记录是否删除
        private int record_id;// 记录id
        private String activity_mes;// 活动内容
        private String speaker;// 发言人
        private String gmt_modify;
        private int due_count;// 应到人数
        private String location;
        private String record_time;

        private List<String> record_file_name;
        private List<String> imgNames;

        private List<String> record_file_size;
        private  List<String> imgPath;

        /**
         * Flattened with writeList, which records each element's class name before its contents,
         * so reading it back needs a class loader that can find RecordUserBean.
         */
        private List<RecordUserBean> recordUser;

        public String getGmt_create() {
            return gmt_create;
        }

        public void setGmt_create(String gmt_create) {
            this.gmt_create = gmt_create;
        }

        public String getLeader() {
            return leader;
        }

        public void setLeader(String leader) {
            this.leader = leader;
        }

        public String getNoter() {
            return noter;
        }

        public void setNoter(String noter) {
            this.noter = noter;
        }

        /**
         * This field has no setter, so outside code can only read it; inside the class only the
         * Parcel constructor assigns it. tagIds, tagNames, sign_user and gmt_modify follow the
         * same pattern.
         */
        public String getOffline_sign_user() {
            return offline_sign_user;
        }

        public int getTagIds() {
            return tagIds;
        }

        public String getTagNames() {
            return tagNames;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public String getHoster() {
            return hoster;
        }

        public void setHoster(String hoster) {
            this.hoster = hoster;
        }

        public String getRecord_addr() {
            return record_addr;
        }

        public void setRecord_addr(String record_addr) {
            this.record_addr = record_addr;
        }

        public String getSign_user() {
            return sign_user;
        }

        public String getActivity_mes() {
            return activity_mes;
        }

        public void setActivity_mes(String activity_mes) {
            this.activity_mes = activity_mes;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public String getGmt_modify() {
            return gmt_modify;
        }

        public int getDue_count() {
            return due_count;
        }

        public void setDue_count(int due_count) {
            this.due_count = due_count;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getRecord_time() {
            return record_time;
        }

        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }

        public List<String> getRecord_file_name() {
            return record_file_name;
        }

        public void setRecord_file_name(List<String> record_file_name) {
            this.record_file_name = record_file_name;
        }

        public List<String> getImgNames() {
            return imgNames;
        }

        public void setImgNames(List<String> imgNames) {
            this.imgNames = imgNames;
        }

        public List<String> getRecord_file_size() {
            return record_file_size;
        }

        public void setRecord_file_size(List<String> record_file_size) {
            this.record_file_size = record_file_size;
        }

        public List<String> getImgPath() {
            return imgPath;
        }

        public void setImgPath(List<String> imgPath) {
            this.imgPath = imgPath;
        }

        public List<RecordUserBean> getRecordUser() {
            return recordUser;
        }

        public void setRecordUser(List<RecordUserBean> recordUser) {
            this.recordUser = recordUser;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString later returns null, so absent text fields
            // survive the round trip as null instead of empty strings.
            dest.writeString(this.gmt_create);
            dest.writeString(this.leader);
            dest.writeString(this.noter);
            dest.writeString(this.offline_sign_user);
            dest.writeInt(this.tagIds);
            dest.writeString(this.tagNames);
            dest.writeInt(this.activity_tag_id);
            dest.writeInt(this.activity_id);
            dest.writeString(this.startTime);
            dest.writeInt(this.young_num);
            dest.writeString(this.activity_title);
            dest.writeString(this.hoster);
            dest.writeString(this.record_addr);
            dest.writeString(this.unsign_user);
            dest.writeInt(this.old_num);
            dest.writeString(this.recorder_id);
            dest.writeString(this.sign_user);
            dest.writeInt(this.is_delete);
            dest.writeInt(this.record_id);
            dest.writeString(this.activity_mes);
            dest.writeString(this.speaker);
            dest.writeString(this.gmt_modify);
            dest.writeInt(this.due_count);
            dest.writeString(this.location);
            dest.writeString(this.record_time);
            // A null list is written as a length of -1, which createStringArrayList turns back
            // into null; an empty list comes back as an empty list.
            dest.writeStringList(this.record_file_name);
            dest.writeStringList(this.imgNames);
            dest.writeStringList(this.record_file_size);
            dest.writeStringList(this.imgPath);
            // A null recordUser is written as a length of -1; the reader then adds nothing to the
            // fresh list it builds, so after a round trip this field is an empty list, not null.
            dest.writeList(this.recordUser);
        }

        /**
         * Leaves every field at its default, so references start as null and ints as 0 until
         * setters fill them.
         */
        public RecordBean() {
        }

        /**
         * Used by CREATOR to rebuild a record from a Parcel; it must read in exactly the order
         * writeToParcel wrote.
         */
        protected RecordBean(Parcel in) {
            this.gmt_create = in.readString();
            this.leader = in.readString();
            this.noter = in.readString();
            this.offline_sign_user = in.readString();
            this.tagIds = in.readInt();
            this.tagNames = in.readString();
            this.activity_tag_id = in.readInt();
            this.activity_id = in.readInt();
            this.startTime = in.readString();
            this.young_num = in.readInt();
            this.activity_title = in.readString();
            this.hoster = in.readString();
            this.record_addr = in.readString();
            this.unsign_user = in.readString();
            this.old_num = in.readInt();
            this.recorder_id = in.readString();
            this.sign_user = in.readString();
            this.is_delete = in.readInt();
            this.record_id = in.readInt();
            this.activity_mes = in.readString();
            this.speaker = in.readString();
            this.gmt_modify = in.readString();
            this.due_count = in.readInt();
            this.location = in.readString();
            this.record_time = in.readString();
            this.record_file_name = in.createStringArrayList();
            this.imgNames = in.createStringArrayList();
            this.record_file_size = in.createStringArrayList();
            this.imgPath = in.createStringArrayList();
            // The list is created first because readList appends into an existing list rather than
            // returning a new one.
            this.recordUser = new ArrayList<RecordUserBean>();
            // RecordUserBean's class loader lets the Parcel find that class by the name writeList
            // stored and build each element through its CREATOR.
            in.readList(this.recordUser, RecordUserBean.class.getClassLoader());
        }

        /**
         * Android finds this public static field by the exact name CREATOR when unparcelling, so
         * it must keep that name and type.
         */
        public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
            @Override
            public RecordBean createFromParcel(Parcel source) {
                return new RecordBean(source);
            }

            @Override
            public RecordBean[] newArray(int size) {
                // Returns an array of the requested length filled with nulls, which the platform
                // uses when unparcelling arrays of records.
                return new RecordBean[size];
            }
        };
    }


    /**
     * One user on a record, with two separate sign flags: an ordinary sign and an offline sign.
     */
    public static class RecordUserBean implements Parcelable {

        private String userName;
        private  String userId;

        /**
         * 是否签到
         * */
        private boolean isSign;

        /**
         *  是否是下线签到
         * */
        private boolean isOfflineSign;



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

        public boolean isSign() {
            return isSign;
        }

        public void setSign(boolean sign) {
            isSign = sign;
        }

        public boolean isOfflineSign() {
            return isOfflineSign;
        }

        public void setOfflineSign(boolean offlineSign) {
            isOfflineSign = offlineSign;
        }

        /**
         * True only when both flags are false. With isSign true it is false, with only
         * isOfflineSign true it is false, and with both false it is true.
         */
        public boolean  isAbsentUser(){
            return !isSign&&!isOfflineSign;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userName);
            dest.writeString(this.userId);
            // Each boolean is stored as a byte, 1 for true and 0 for false; the reader treats any
            // nonzero byte as true, so order between the two bytes matters.
            dest.writeByte(this.isSign ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isOfflineSign ? (byte) 1 : (byte) 0);
        }

        public RecordUserBean() {
        }

        /**
         * Reads the two strings and then the two flag bytes in the order writeToParcel wrote them.
         */
        protected RecordUserBean(Parcel in) {
            this.userName = in.readString();
            this.userId = in.readString();
            this.isSign = in.readByte() != 0;
            this.isOfflineSign = in.readByte() != 0;
        }

        /**
         * Same lookup rule as RecordBean's CREATOR: the platform needs this exact public static
         * field name to rebuild users inside recordUser.
         */
        public  final  static  Parcelable.Creator<RecordUserBean>CREATOR=new Parcelable.Creator<RecordUserBean>() {
            @Override
            public RecordUserBean createFromParcel(Parcel source) {
                return new RecordUserBean(source);
            }

            @Override
            public RecordUserBean[] newArray(int size) {
                return new RecordUserBean[size];
            }
        };
    }
}
