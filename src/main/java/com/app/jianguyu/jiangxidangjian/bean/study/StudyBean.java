/*
 * Carries a study column in two transport forms, Java serialization and Android Parcelable. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them: name,
 * selected flag, id, url, function code. CREATOR is the entry point Android uses to rebuild
 * instances and arrays from a Parcel. Only name and selected can be changed after construction.
 */
package com.app.jianguyu.jiangxidangjian.bean.study;

import java.io.Serializable;
import android.os.Parcel;
import android.os.Parcelable;

/** A study column: name, id, page address and the function code that picks how it is shown. */
public class StudyBean implements Parcelable, Serializable {

    private String channelName;
    private boolean selected;
    private long channelId;
    private String url;
    private String funCode;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getUrl() {
        return url;
    }

    public String getFunCode() {
        return funCode;
    }

    public StudyBean() {
    }

    protected StudyBean(Parcel in) {
        channelName = in.readString();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        selected = in.readByte() != 0;
        channelId = in.readLong();
        url = in.readString();
        funCode = in.readString();
    }

    public static final Creator<StudyBean> CREATOR = new Creator<StudyBean>() {
        @Override
        public StudyBean createFromParcel(Parcel in) {
            return new StudyBean(in);
        }

        @Override
        public StudyBean[] newArray(int size) {
            return new StudyBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelName);
        // Writes true as 1 and false as 0, which matches the != 0 test in the Parcel constructor.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeLong(channelId);
        dest.writeString(url);
        dest.writeString(funCode);
    }
}
