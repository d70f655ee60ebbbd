/*
 * Holds one reply with its author's id, name and sex, the reply text and a path, and implements
 * Parcelable so it can move between components. The only constructor reads from a Parcel, and
 * writeToParcel writes the six fields back in the same order, so the two must change together.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.suggest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's reply to a suggestion.
 */
public class ReplyBean implements Parcelable {
    private String replyId;
    private String userId;
    private String userName;
    private int userSex;
    private String reply;
    private String path;

    public String getReplyId() {
        return replyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getReply() {
        return reply;
    }

    public String getPath() {
        return path;
    }

    /**
     * userSex is the only int, read between userName and reply. Reading it with readString, or in
     * another position, would misalign every field after it.
     */
    public ReplyBean(Parcel in) {
        replyId = in.readString();
        userId = in.readString();
        userName = in.readString();
        userSex = in.readInt();
        reply = in.readString();
        path = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(replyId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeInt(userSex);
        dest.writeString(reply);
        dest.writeString(path);
    }

    public static final Creator<ReplyBean> CREATOR = new Creator<ReplyBean>() {
        @Override
        public ReplyBean createFromParcel(Parcel in) {
            return new ReplyBean(in);
        }

        @Override
        public ReplyBean[] newArray(int size) {
            return new ReplyBean[size];
        }
    };
}
