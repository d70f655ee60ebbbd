/*
 * Mutable Serializable record of a meeting: status and procedure codes, title, times, unit, type,
 * address, content, counts and a selection flag. It also acts as a Parcelable, but it does this by
 * writing the whole object as one Serializable and casting it back on read. That means every
 * non-transient field, including isSelected, crosses the parcel without a field-by-field order to
 * keep in sync.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MeetingBean implements Serializable, Parcelable {

    /**
     * status and procedureCode are ints that default to 0, while statusName and processName are
     * separate strings. This class does not link a code to its name.
     */
    private int status;
    private String title;
    private String startTime;
    private String endTime;
    private int procedureCode;
    private String unitName;
    private String typeCodeName;
    private String id;
    private String additionalContent;
    private String processName;
    private String unitId;
    private String typeCode;
    private String address;
    private String content;
    private String statusName;
    /**
     * praiseCount and commentCount are strings with getters only, so they are never parsed as
     * numbers here.
     */
    private String praiseCount;
    private String commentCount;
    /**
     * isSelected is public and not transient, so a selection made in a list is carried through
     * both Java serialization and the parcel.
     */
    public boolean isSelected;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getProcedureCode() {
        return procedureCode;
    }

    public void setProcedureCode(int procedureCode) {
        this.procedureCode = procedureCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getTypeCodeName() {
        return typeCodeName;
    }

    public void setTypeCodeName(String typeCodeName) {
        this.typeCodeName = typeCodeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdditionalContent() {
        return additionalContent;
    }

    public void setAdditionalContent(String additionalContent) {
        this.additionalContent = additionalContent;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    // the relate-activity screens hand a meeting back as a Parcelable extra
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the object through Java serialization. A new field is included automatically as
        // long as it is Serializable and not transient.
        dest.writeSerializable(this);
    }

    public static final Creator<MeetingBean> CREATOR = new Creator<MeetingBean>() {
        @Override
        public MeetingBean createFromParcel(Parcel in) {
            // readSerializable returns an Object, so the cast fails at run time if the parcel
            // holds some other serialized type at this point.
            return (MeetingBean) in.readSerializable();
        }

        @Override
        public MeetingBean[] newArray(int size) {
            // Only allocates the array. The parcel is not read here.
            return new MeetingBean[size];
        }
    };
}
