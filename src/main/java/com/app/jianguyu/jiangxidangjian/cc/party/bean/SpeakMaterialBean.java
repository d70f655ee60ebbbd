/*
 * Carries one record's text fields and two lists of FileBean attachments, and lets Android pass
 * the object between components as a Parcel. The getters and setters only read or replace single
 * fields. writeToParcel flattens the fields in a fixed sequence. The Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence to rebuild an equal object.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;

import java.util.List;

public class SpeakMaterialBean implements Parcelable {

    private String id;
    private String meetingId;
    private String userId;
    private String unitId;
    private String unitName;
    private String meetingSpeak;
    private String material;
    private String createAt;
    private String modifyAt;
    /**
     * Both attachment lists are kept as the reference the setter was given, so the caller and this
     * object share one List instance, and either list may be null.
     */
    private List<FileBean> meetingSpeakFiles;
    private List<FileBean> materialFiles;
    private String userName;
    private String userPostName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getMeetingSpeak() {
        return meetingSpeak;
    }

    public void setMeetingSpeak(String meetingSpeak) {
        this.meetingSpeak = meetingSpeak;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getModifyAt() {
        return modifyAt;
    }

    public void setModifyAt(String modifyAt) {
        this.modifyAt = modifyAt;
    }

    public List<FileBean> getMeetingSpeakFiles() {
        return meetingSpeakFiles;
    }

    public void setMeetingSpeakFiles(List<FileBean> meetingSpeakFiles) {
        this.meetingSpeakFiles = meetingSpeakFiles;
    }

    public List<FileBean> getMaterialFiles() {
        return materialFiles;
    }

    public void setMaterialFiles(List<FileBean> materialFiles) {
        this.materialFiles = materialFiles;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPostName() {
        return userPostName;
    }

    public void setUserPostName(String userPostName) {
        this.userPostName = userPostName;
    }

    /**
     * The empty constructor leaves every field null, for code that fills the object through
     * setters.
     */
    public SpeakMaterialBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field names. Swapping two lines here, for example reading userName before materialFiles,
     * would read list data as a string and corrupt every later field.
     */
    protected SpeakMaterialBean(Parcel in) {
        this.id = in.readString();
        this.meetingId = in.readString();
        this.userId = in.readString();
        this.unitId = in.readString();
        this.unitName = in.readString();
        this.meetingSpeak = in.readString();
        this.material = in.readString();
        this.createAt = in.readString();
        this.modifyAt = in.readString();
        // createTypedArrayList returns null when the writer passed a null list, so a null
        // attachment list comes back as null rather than empty.
        this.meetingSpeakFiles = in.createTypedArrayList(FileBean.CREATOR);
        this.materialFiles = in.createTypedArrayList(FileBean.CREATOR);
        this.userName = in.readString();
        this.userPostName = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.meetingId);
        dest.writeString(this.userId);
        dest.writeString(this.unitId);
        dest.writeString(this.unitName);
        dest.writeString(this.meetingSpeak);
        dest.writeString(this.material);
        dest.writeString(this.createAt);
        dest.writeString(this.modifyAt);
        dest.writeTypedList(this.meetingSpeakFiles);
        dest.writeTypedList(this.materialFiles);
        dest.writeString(this.userName);
        dest.writeString(this.userPostName);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<SpeakMaterialBean> CREATOR = new Parcelable.Creator<SpeakMaterialBean>() {
        @Override
        public SpeakMaterialBean createFromParcel(Parcel source) {
            return new SpeakMaterialBean(source);
        }

        @Override
        public SpeakMaterialBean[] newArray(int size) {
            return new SpeakMaterialBean[size];
        }
    };
}
