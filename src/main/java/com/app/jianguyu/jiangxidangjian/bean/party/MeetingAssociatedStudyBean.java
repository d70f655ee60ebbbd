/*
 * Study item linked to a meeting, which can move either through Java serialization or as a
 * Parcelable. writeToParcel writes id, title, url, fileName, contentType, mustStudy, createBy,
 * createAt, createTime and categoryNames in that fixed order, and the Parcel constructor reads
 * them back in the same order through CREATOR. Only id, title, url and fileName have getters,
 * while the other fields are set through setters and read only through these two transport paths.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;

public class MeetingAssociatedStudyBean implements Parcelable, Serializable {

    private String id;
    private String title;
    private String url;
    private String fileName;
    private int contentType;
    private int mustStudy;
    private String createBy;
    private String createAt;
    private String createTime;
    private List<String> categoryNames;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setMustStudy(int mustStudy) {
        this.mustStudy = mustStudy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public MeetingAssociatedStudyBean() {
    }

    /**
     * The read order here must match writeToParcel exactly. Parcel keeps no field names, so moving
     * or adding one field on only one side shifts every later value.
     */
    protected MeetingAssociatedStudyBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        url = in.readString();
        fileName = in.readString();
        contentType = in.readInt();
        mustStudy = in.readInt();
        createBy = in.readString();
        createAt = in.readString();
        createTime = in.readString();
        // categoryNames goes through writeValue and readValue, which record the value's type in
        // the parcel. A null list therefore comes back as null, and the cast to List of String is
        // not checked when it runs.
        categoryNames = (List<String>) in.readValue(getClass().getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<MeetingAssociatedStudyBean> CREATOR = new Creator<MeetingAssociatedStudyBean>() {
        @Override
        public MeetingAssociatedStudyBean createFromParcel(Parcel in) {
            return new MeetingAssociatedStudyBean(in);
        }

        @Override
        public MeetingAssociatedStudyBean[] newArray(int size) {
            return new MeetingAssociatedStudyBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeInt(contentType);
        dest.writeInt(mustStudy);
        dest.writeString(createBy);
        dest.writeString(createAt);
        dest.writeString(createTime);
        // Counterpart of readValue in the constructor, and it must stay last because the
        // constructor reads it last.
        dest.writeValue(categoryNames);
    }
}
