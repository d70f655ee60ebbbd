/*
 * Implementation report that Android can pass between components as a Parcelable. writeToParcel
 * and the Parcel constructor move the same ten fields in the same order, and CREATOR is what the
 * platform uses to rebuild instances.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork;

import android.os.Parcel;
import android.os.Parcelable;

public class ImplReportBean implements Parcelable {

    public String id;
    public String reportContent;
    public long reportTime;
    public String implUserName;
    public String implUserId;
    public String implUnitName;
    public String implUnitId;
    public String distributionContent;
    public long reportDate;
    public int reportStatus;


    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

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

    /**
     * The no-argument constructor lets a JSON mapper or other code build an empty instance and
     * fill its public fields.
     */
    public ImplReportBean() {
    }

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
     * Android looks up this static field by name to unmarshal the class; newArray only allocates,
     * with null entries.
     */
    public static final Creator<ImplReportBean> CREATOR = new Creator<ImplReportBean>() {
        @Override
        public ImplReportBean createFromParcel(Parcel source) {
            return new ImplReportBean(source);
        }

        @Override
        public ImplReportBean[] newArray(int size) {
            return new ImplReportBean[size];
        }
    };
}
