/*
 * Describes one pending exam and moves it through an Android Parcel: identity, timing, counts,
 * scores kept as text, and a unit name. writeToParcel and the Parcel constructor process all
 * fourteen fields in the same order. Any added field must go in at the same position in both.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamTodoBean implements Parcelable {

    public String testId;
    public String testName;
    public String beginTime;
    public String endTime;
    public int times;
    public int duration;
    public int questionCount;
    /**
     * total and passTotal are strings while the counts around them are ints. The parcel therefore
     * alternates string and int slots here, and each slot must be read with the matching method.
     */
    public String total;
    public String passTotal;
    public int exaCounts;
    public String exaName;
    public int showAnswer;
    public int typeCounts;
    public String unitName;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.testId);
        dest.writeString(this.testName);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.times);
        dest.writeInt(this.duration);
        dest.writeInt(this.questionCount);
        dest.writeString(this.total);
        dest.writeString(this.passTotal);
        dest.writeInt(this.exaCounts);
        dest.writeString(this.exaName);
        dest.writeInt(this.showAnswer);
        dest.writeInt(this.typeCounts);
        dest.writeString(this.unitName);
    }

    /**
     * No-argument constructor that leaves every field at null or 0.
     */
    public ExamTodoBean() {
    }

    protected ExamTodoBean(Parcel in) {
        this.testId = in.readString();
        this.testName = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.times = in.readInt();
        this.duration = in.readInt();
        this.questionCount = in.readInt();
        this.total = in.readString();
        this.passTotal = in.readString();
        this.exaCounts = in.readInt();
        this.exaName = in.readString();
        this.showAnswer = in.readInt();
        this.typeCounts = in.readInt();
        this.unitName = in.readString();
    }

    /**
     * Android rebuilds instances through this creator and the protected constructor.
     */
    public static final Parcelable.Creator<ExamTodoBean> CREATOR = new Parcelable.Creator<ExamTodoBean>() {
        @Override
        public ExamTodoBean createFromParcel(Parcel source) {
            return new ExamTodoBean(source);
        }

        @Override
        public ExamTodoBean[] newArray(int size) {
            return new ExamTodoBean[size];
        }
    };
}
