/*
 * Carries a record of nine fields and makes it Parcelable, so it can pass between Android
 * components inside a Bundle or Intent. writeToParcel and the Parcel constructor move the fields
 * in one fixed order, and CREATOR calls that constructor to rebuild instances. Only contentId and
 * title have setters; the other fields are read through getters or only travel through the parcel.
 */
package com.app.jianguyu.jiangxidangjian.bean.collect;

import android.os.Parcel;
import android.os.Parcelable;

public class FavNewsInfo implements Parcelable {
    /**
     * commentNum : 0
     * createTime : string
     * origin : string
     * contentId : string
     * cilckNum : 0
     * title : string
     * collectionId : 0
     * imgUrl : string
     * mediaPath : string
     */

    private int commentNum;
    private String createTime;
    private String origin;
    private String contentId;
    private int cilckNum;
    private String title;
    private int collectionId;
    private String imgUrl;
    private String mediaPath;

    public int getCommentNum() {
        return commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commentNum);
        dest.writeString(this.createTime);
        dest.writeString(this.origin);
        dest.writeString(this.contentId);
        dest.writeInt(this.cilckNum);
        dest.writeString(this.title);
        dest.writeInt(this.collectionId);
        dest.writeString(this.imgUrl);
        dest.writeString(this.mediaPath);
    }

    /**
     * This public no-argument constructor leaves the strings null and the counts zero.
     */
    public FavNewsInfo() {
    }

    protected FavNewsInfo(Parcel in) {
        this.commentNum = in.readInt();
        this.createTime = in.readString();
        this.origin = in.readString();
        this.contentId = in.readString();
        this.cilckNum = in.readInt();
        this.title = in.readString();
        this.collectionId = in.readInt();
        this.imgUrl = in.readString();
        this.mediaPath = in.readString();
    }

    public static final Parcelable.Creator<FavNewsInfo> CREATOR = new Parcelable.Creator<FavNewsInfo>() {
        @Override
        public FavNewsInfo createFromParcel(Parcel source) {
            return new FavNewsInfo(source);
        }

        @Override
        public FavNewsInfo[] newArray(int size) {
            return new FavNewsInfo[size];
        }
    };
}
