/*
 * Carries one spoken contribution to a meeting topic, with its ids, meeting type and text, between
 * Android components as a Parcelable.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import android.os.Parcel;
import android.os.Parcelable;

public class MeetingRecordTopicSpeakBean implements Parcelable {
    /**
     * 发言主键
     */
    public String id,
            /**
             * 三会一课主键
             */
            meetingRecordId,
            meetingTypeCode,
            meetingTypeName,
            /**
             * 话题ID
             */
            topicId,
            topicContent,
            /**
             * 用户ID
             */
            userId,
            content;

    /**
     * edit is parcelled as a single byte, 1 for true and 0 for false.
     */
    public boolean edit;

    /**
     * The only declared constructor reads from a Parcel, so Java supplies no no-argument
     * constructor. Fields are read in the order writeToParcel writes them, and any non-zero byte
     * becomes edit = true.
     */
    protected MeetingRecordTopicSpeakBean(Parcel in) {
        id = in.readString();
        meetingRecordId = in.readString();
        meetingTypeCode = in.readString();
        meetingTypeName = in.readString();
        topicId = in.readString();
        topicContent = in.readString();
        userId = in.readString();
        content = in.readString();
        edit = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(meetingRecordId);
        dest.writeString(meetingTypeCode);
        dest.writeString(meetingTypeName);
        dest.writeString(topicId);
        dest.writeString(topicContent);
        dest.writeString(userId);
        dest.writeString(content);
        dest.writeByte((byte) (edit ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to recreate single instances and arrays when the bean is
     * unparcelled.
     */
    public static final Creator<MeetingRecordTopicSpeakBean> CREATOR = new Creator<MeetingRecordTopicSpeakBean>() {
        @Override
        public MeetingRecordTopicSpeakBean createFromParcel(Parcel in) {
            return new MeetingRecordTopicSpeakBean(in);
        }

        @Override
        public MeetingRecordTopicSpeakBean[] newArray(int size) {
            return new MeetingRecordTopicSpeakBean[size];
        }
    };
}
