/*
 * Carries one executor's report on a priority-work task between Android components by implementing
 * Parcelable. writeToParcel flattens the ten fields in a fixed order. CREATOR then hands the
 * Parcel to the protected constructor, which reads them back in that same order. No field is
 * checked or changed on the way through.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 项目简述：配套重点工作点对点汇报bean
 */
public class ImplReportBean implements Parcelable {

    public String id; //	重点工作ID
    public String reportContent; //	汇报内容
    public long reportTime; //	汇报时间
    public String implUserName; //	执行人名字
    public String implUserId; //	执行人ID
    public String implUnitName; //	执行单位名称
    public String implUnitId; //	执行单位ID
    public String distributionContent; //	分解任务内容
    public long reportDate; //	逾期截止日期
    public int reportStatus; //	完成情况	0- 未完成,1- 已完成


    /**
     * Lets callers build an instance and fill the public fields directly, without a Parcel.
     */
    public ImplReportBean() {

    }

    /**
     * Reads must follow writeToParcel exactly, as string, string, long, five strings, long, int.
     * Parcel has no field names, so adding, removing or reordering a field in only one of the two
     * methods shifts every later read onto the wrong bytes.
     */
    protected ImplReportBean(Parcel in) {
        id = in.readString();
        reportContent = in.readString();
        reportTime = in.readLong();
        implUserName = in.readString();
        implUserId = in.readString();
        implUnitName = in.readString();
        implUnitId = in.readString();
        distributionContent = in.readString();
        reportDate = in.readLong();
        reportStatus = in.readInt();
    }

    /**
     * Android uses this to rebuild instances and arrays when it unparcels the object. The slots of
     * newArray start as null.
     */
    public static final Creator<ImplReportBean> CREATOR = new Creator<ImplReportBean>() {
        @Override
        public ImplReportBean createFromParcel(Parcel in) {
            return new ImplReportBean(in);
        }

        @Override
        public ImplReportBean[] newArray(int size) {
            return new ImplReportBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * flags is not used. Each field is written in the order the Parcel constructor reads it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(reportContent);
        dest.writeLong(reportTime);
        dest.writeString(implUserName);
        dest.writeString(implUserId);
        dest.writeString(implUnitName);
        dest.writeString(implUnitId);
        dest.writeString(distributionContent);
        dest.writeLong(reportDate);
        dest.writeInt(reportStatus);
    }
}
