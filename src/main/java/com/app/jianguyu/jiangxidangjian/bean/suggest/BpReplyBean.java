/*
 * Reply record that can move either by Java serialization or as an Android Parcelable.
 * writeToParcel writes the seven string fields and the Parcel constructor reads them back in the
 * same order: id, reply, userId, userName, sex, gmtModify, icon. A new field must go at the same
 * position in both, or every later read shifts onto the wrong value.
 */
package com.app.jianguyu.jiangxidangjian.bean.suggest;

import java.io.Serializable;
import android.os.Parcel;
import android.os.Parcelable;

public class BpReplyBean implements Parcelable, Serializable {

    private String id;
    private String reply;
    private String userId;
    private String userName;
    private String sex;
    private String gmtModify;
    /**
     * Public field with no getter that callers read and write directly; it is still part of the
     * Parcel layout and is written last.
     */
    public String icon;

    public String getId() {
        return id;
    }

    public String getReply() {
        return reply;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public BpReplyBean() {
    }

    protected BpReplyBean(Parcel in) {
        id = in.readString();
        reply = in.readString();
        userId = in.readString();
        userName = in.readString();
        sex = in.readString();
        gmtModify = in.readString();
        icon = in.readString();
    }

    /**
     * Android looks up CREATOR when unparcelling; it delegates to the Parcel constructor and sizes
     * arrays for typed-array reads.
     */
    public static final Creator<BpReplyBean> CREATOR = new Creator<BpReplyBean>() {
        @Override
        public BpReplyBean createFromParcel(Parcel in) {
            return new BpReplyBean(in);
        }

        @Override
        public BpReplyBean[] newArray(int size) {
            return new BpReplyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(reply);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(sex);
        dest.writeString(gmtModify);
        dest.writeString(icon);
    }
}
