/*
 * Holds an activity's intro, its participant count, a record list and a participant list, with
 * nested types for participants, per-user sign states and full activity records. RecordUserBean
 * reduces its two sign flags to exactly one of three states: signed, offline-signed or absent.
 * RecordBean and RecordUserBean implement Android's Parcelable, so they can travel in an Intent or
 * Bundle. RecordBean parcels its recordUser list by writing each RecordUserBean through that
 * bean's own writeToParcel. Each Parcelable writes and reads its fields in one fixed order, and
 * both sides must stay in lockstep whenever fields change.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level container filled field by field through setters. It has no parcel support, so only the
 * nested RecordBean and RecordUserBean can be parcelled.
 */
public class ActivityRecordBean1 {

    private String activity_intr;
    /**
     * Stored independently of participantPeoples, so it can differ from that list's size.
     */
    private int participantNums;
    /**
     * Both lists are null until their setters are called.
     */
    private List<RecordBean> record;
    private List<ParticipantPeoplesBean> participantPeoples;

    public String getActivity_intr() {
        return activity_intr;
    }

    public void setActivity_intr(String activity_intr) {
        this.activity_intr = activity_intr;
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
     * Static nested participant row. It has plain getters and setters and no parcel support.
     */
    public static class ParticipantPeoplesBean {

        private String operUserId;
        private String mobilePhone;
        /**
         * An int status kept as given. The code here assigns no meaning to particular values.
         */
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
     * Per-user sign state inside a RecordBean. It implements Parcelable so that RecordBean can
     * write it inside its recordUser list.
     */
    public static class RecordUserBean implements Parcelable {
        private String userName;
        private String userId;
        /**
         * 已签到
         * */
        private boolean isSign;
        /**
         * 线下签到的
         */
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

        /**
         * Returns the raw flag. When it is true, the user counts as signed regardless of
         * isOfflineSign.
         */
        public boolean isSign() {
            return isSign;
        }

        public void setSign(boolean sign) {
            isSign = sign;
        }

        /**
         * Online sign-in wins over offline. If isSign and isOfflineSign are both true, this
         * returns false, so a user is never reported as both signed and offline-signed.
         */
        public boolean isOfflineSign() {
            return isOfflineSign && !isSign;
        }

        /**
         * Stores the raw flag even when isSign is true. The masking happens only in the getter, so
         * the stored value survives parcelling unchanged.
         */
        public void setOfflineSign(boolean offlineSign) {
            isOfflineSign = offlineSign;
        }

        /**
         * Uses the raw fields, so exactly one of isSign(), isOfflineSign() and isAbsentUser() is
         * true. isSign true gives signed; isSign false with the offline flag true gives offline;
         * both false gives absent.
         */
        public boolean isAbsentUser() {
            return !isSign && !isOfflineSign;
        }

        /**
         * Public no-argument constructor that leaves both strings null and both flags false, so
         * instances can be filled through setters.
         */
        public RecordUserBean() {
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the name, the id, then the two flags. The Parcel constructor below must read in
         * exactly this order, or every later field is read from the wrong position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userName);
            dest.writeString(this.userId);
            // Each flag goes out as a single byte: 1 for true and 0 for false.
            dest.writeByte(this.isSign ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isOfflineSign ? (byte) 1 : (byte) 0);
        }

        /**
         * Rebuilds an instance in write order and is called by CREATOR below.
         */
        protected RecordUserBean(Parcel in) {
            this.userName = in.readString();
            this.userId = in.readString();
            // Any nonzero byte reads back as true, which matches the 1 written for true.
            this.isSign = in.readByte() != 0;
            this.isOfflineSign = in.readByte() != 0;
        }

        /**
         * The framework looks up this static field by name to rebuild instances. Without it,
         * unparcelling fails at runtime.
         */
        public static final Creator<RecordUserBean> CREATOR = new Creator<RecordUserBean>() {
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

    /**
     * Full activity record with text, counts, file and image lists, and per-user sign entries. It
     * is parcelled in one fixed order: strings and ints, then string lists, then a typed list,
     * then a final string.
     */
    public static class RecordBean implements Parcelable {
        private List<String> imgNames;
        private List<String> imgPath;
        private String gmt_create;
        private String leader;
        private String noter;
        /**
         * Offline signers are kept as one string alongside sign_user and unsign_user. This class
         * does not split the string or relate it to recordUser.
         */
        private String offline_sign_user;
        private int tagIds;
        private String tagNames;
        private int activity_tag_id;
        private int activity_id;
        private String startTime;
        private int young_num;
        private String activity_title;
        private String hoster;
        private String record_addr;
        /**
         * 缺勤用户id集合
         */
        private String unsign_user;
        /**
         * young_num and old_num are plain counts stored as given. Nothing here adds them or checks
         * them against due_count.
         */
        private int old_num;
        private String recorder_id;
        /**
         * 成功签到集合
         */
        private String sign_user;
        private int is_delete;
        private int record_id;
        private String activity_mes;
        private String speaker;
        private String gmt_modify;
        private int due_count;
        private String location;
        private String record_time;
        /**
         * record_file_size and record_file_name are separate lists, and nothing here keeps their
         * lengths or order matched. Pairing them by index therefore depends on the data arriving
         * aligned.
         */
        private List<String> record_file_size;
        private String activityName;
        /**
         * Each element is a RecordUserBean written through writeList. It is parcelled with its
         * class name and rebuilt through RecordUserBean.CREATOR.
         */
        private List<RecordUserBean> recordUser;
        private List<String> record_file_name;


        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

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

        public String getOffline_sign_user() {
            return offline_sign_user;
        }

        public void setOffline_sign_user(String offline_sign_user) {
            this.offline_sign_user = offline_sign_user;
        }

        public int getTagIds() {
            return tagIds;
        }

        public void setTagIds(int tagIds) {
            this.tagIds = tagIds;
        }

        public String getTagNames() {
            return tagNames;
        }

        public void setTagNames(String tagNames) {
            this.tagNames = tagNames;
        }

        public int getActivity_tag_id() {
            return activity_tag_id;
        }

        public void setActivity_tag_id(int activity_tag_id) {
            this.activity_tag_id = activity_tag_id;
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

        public int getYoung_num() {
            return young_num;
        }

        public void setYoung_num(int young_num) {
            this.young_num = young_num;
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

        public String getUnsign_user() {
            return unsign_user;
        }

        public void setUnsign_user(String unsign_user) {
            this.unsign_user = unsign_user;
        }

        public int getOld_num() {
            return old_num;
        }

        public void setOld_num(int old_num) {
            this.old_num = old_num;
        }

        public String getRecorder_id() {
            return recorder_id;
        }

        public void setRecorder_id(String recorder_id) {
            this.recorder_id = recorder_id;
        }

        public String getSign_user() {
            return sign_user;
        }

        public void setSign_user(String sign_user) {
            this.sign_user = sign_user;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public int getRecord_id() {
            return record_id;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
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

        public void setGmt_modify(String gmt_modify) {
            this.gmt_modify = gmt_modify;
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

        /**
         * Returns 0 because the parcel carries no file descriptors, including inside the nested
         * RecordUserBean entries.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes strings and ints first, then the four string lists, then recordUser, then
         * activityName. A parcel has no field names, so the Parcel constructor must read every
         * value in the same order and as the same type. Adding a field means adding it to both
         * methods at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
            // writeStringList records the list length first, or a marker for null. This lets
            // createStringArrayList restore null as null and a list as a fresh ArrayList.
            dest.writeStringList(this.record_file_name);
            dest.writeStringList(this.imgNames);
            dest.writeStringList(this.record_file_size);
            dest.writeStringList(this.imgPath);
            // writeList writes each element together with its type, so the reader needs a class
            // loader that can find RecordUserBean.
            dest.writeList(this.recordUser);
            dest.writeString(this.activityName);
        }

        /**
         * Public no-argument constructor that leaves every field at its default: null for
         * references and 0 for ints.
         */
        public RecordBean() {
        }

        /**
         * Mirrors writeToParcel step by step. Any reordering on either side shifts every later
         * read onto the wrong bytes.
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
            // Reads the four string lists back in the order they were written: file names, image
            // names, file sizes, then image paths.
            this.record_file_name = in.createStringArrayList();
            this.imgNames = in.createStringArrayList();
            this.record_file_size = in.createStringArrayList();
            this.imgPath = in.createStringArrayList();
            // A fresh ArrayList is created before readList fills it. After unparcelling,
            // recordUser is never null, even if it was null when written.
            this.recordUser = new ArrayList<>();
            // Passes RecordUserBean's class loader so that each stored element's class can be
            // resolved and rebuilt through its CREATOR.
            in.readList(this.recordUser, RecordUserBean.class.getClassLoader());
            // Read last because activityName was written last.
            this.activityName = in.readString();
        }

        /**
         * Required static CREATOR through which the framework rebuilds RecordBean instances,
         * including when a RecordBean sits inside another parcelled object.
         */
        public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
            @Override
            public RecordBean createFromParcel(Parcel source) {
                return new RecordBean(source);
            }

            @Override
            public RecordBean[] newArray(int size) {
                return new RecordBean[size];
            }
        };
    }
}
