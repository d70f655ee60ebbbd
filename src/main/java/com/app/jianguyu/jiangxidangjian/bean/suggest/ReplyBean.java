/*
 * Parcels a reply as three strings (user id, user name, reply text) in the same order on write and
 * read. Its only constructor takes a Parcel, so each instance is built from parcelled data. It has
 * no getters, so its fields can only be reached by writing it to a Parcel again.
 */
package com.app.jianguyu.jiangxidangjian.bean.suggest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply to a suggestion, kept inside the parcelled suggestion.
 */
public class ReplyBean implements Parcelable {

    private String userId;
    private String userName;
    private String reply;

    protected ReplyBean(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        reply = in.readString();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(reply);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
