/*
 * Carries a record of thirteen fields, including a list of picture paths, and makes it Parcelable.
 * writeToParcel and the Parcel constructor move the fields in one fixed order, with ints and
 * strings interleaved. CREATOR uses that constructor to rebuild copies on the receiving side. Only
 * id, title and userName have setters; the remaining fields travel through the parcel unchanged.
 */
package com.app.jianguyu.jiangxidangjian.bean.collect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FavStudyInfo implements Parcelable {
    /**
     * videoPath : string
     * modifyId : string
     * clickNum : 0
     * id : string
     * title : string
     * userName : string
     * videoFileKey : string
     * collectionId : 0
     * contentType : 0
     * videoCover : string
     * commentNum : 0
     * picPath : ["string"]
     */

    private String videoPath;
    /**
     * gmtModify does not appear in the sample field list above, yet it is written to and read from
     * the parcel in second position.
     */
    private String gmtModify;
    private String modifyId;
    private int clickNum;
    private String id;
    private String title;
    private String userName;
    private String videoFileKey;
    private int collectionId;
    private int contentType;
    private String videoCover;
    private int commentNum;
    private List<String> picPath;

    public int getCommentNum() {
        return commentNum;
    }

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object; the list
     * is null until something fills it.
     */
    public List<String> getPicPath() {
        return picPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoPath);
        dest.writeString(this.gmtModify);
        dest.writeString(this.modifyId);
        dest.writeInt(this.clickNum);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.userName);
        dest.writeString(this.videoFileKey);
        dest.writeInt(this.collectionId);
        dest.writeInt(this.contentType);
        dest.writeString(this.videoCover);
        dest.writeInt(this.commentNum);
        // The list is written with its length first; a null list is written as a marker, so
        // createStringArrayList in the constructor returns null rather than an empty list.
        dest.writeStringList(this.picPath);
    }

    public FavStudyInfo() {
    }

    protected FavStudyInfo(Parcel in) {
        this.videoPath = in.readString();
        this.gmtModify = in.readString();
        this.modifyId = in.readString();
        this.clickNum = in.readInt();
        this.id = in.readString();
        this.title = in.readString();
        this.userName = in.readString();
        this.videoFileKey = in.readString();
        this.collectionId = in.readInt();
        this.contentType = in.readInt();
        this.videoCover = in.readString();
        this.commentNum = in.readInt();
        // Returns a new ArrayList, or null when a null list was written.
        this.picPath = in.createStringArrayList();
    }

    public static final Parcelable.Creator<FavStudyInfo> CREATOR = new Parcelable.Creator<FavStudyInfo>() {
        @Override
        public FavStudyInfo createFromParcel(Parcel source) {
            return new FavStudyInfo(source);
        }

        @Override
        public FavStudyInfo[] newArray(int size) {
            return new FavStudyInfo[size];
        }
    };
}
