/*
 * Holds one work item and passes it through an Android Parcel. It has a supervise code, two dates,
 * a status code with its display text, a title and content. The eight values are written and read
 * in the same order, and status is the only int, fifth in line.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PriorityWorkVo implements Parcelable {

    public String id;
    public String superviseCode;
    public String superviseSignerDate;
    public String completeDate;
    public int status;
    public String statusStr;
    public String title;
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.superviseCode);
        dest.writeString(this.superviseSignerDate);
        dest.writeString(this.completeDate);
        dest.writeInt(this.status);
        dest.writeString(this.statusStr);
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    /**
     * Empty constructor that leaves the strings null and status at 0.
     */
    public PriorityWorkVo() {
    }

    /**
     * Mirrors writeToParcel field by field; reading status before completeDate, for example, would
     * put a string slot's bytes into an int.
     */
    protected PriorityWorkVo(Parcel in) {
        this.id = in.readString();
        this.superviseCode = in.readString();
        this.superviseSignerDate = in.readString();
        this.completeDate = in.readString();
        this.status = in.readInt();
        this.statusStr = in.readString();
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<PriorityWorkVo> CREATOR = new Parcelable.Creator<PriorityWorkVo>() {
        @Override
        public PriorityWorkVo createFromParcel(Parcel source) {
            return new PriorityWorkVo(source);
        }

        @Override
        public PriorityWorkVo[] newArray(int size) {
            return new PriorityWorkVo[size];
        }
    };
}
