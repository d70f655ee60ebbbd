package com.app.jianguyu.jiangxidangjian.bean.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Implements MultiItemEntity so that a multi-item list adapter can call getItemType to pick the
 * row layout, and that method returns only the three constants below.
 */
public class BpRsNews implements Parcelable ,MultiItemEntity {

    /**
     * These row kinds come from mediaPath and url, not from the type field.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int VIDEO_TYPE = 1;
    public static final int MANY_PIC_TYPE = 2;
    /**
     * id : 79c7024d-6f75-4c23-9628-4236971b87aa
     * contentId : 79c7024d-6f75-4c23-9628-4236971b87aa
     * catalogId : 342e7e53-c462-4ba1-aaac-390f1e81d8ad
     * catalogName : 新闻要闻
     * title : 十八大以来纠正“四风”工作综述
     * origin : 中国纪检监察报
     * prionty : 0
     * priority : 0
     * contentDes : new Object[7]
     * releaseTime : 2017-11-25
     * mediaPath :
     * url :  http://diy.qq.com/ichannel_release/2/catalog_2.png,http://diy.qq.com/ichannel_release/2/catalog_2.png
     * commentNo : 0
     * userLikeNo : 0
     * collectionNo : 0
     * browseNo : 0
     * type : 2
     * userLikeFlag : false
     * collectionFlag : false
     */

    public String id;
    public String contentId;
    public String catalogId;
    public String catalogName;
    public String title;
    public String author;
    public String origin;
    public String prionty;
    public String priority;
    public String contentDes;
    public String releaseTime;
    /**
     * Any non-empty value marks the entry as a video, checked before url. getUri also uses it as
     * the url parameter of the video link.
     */
    public String mediaPath;
    /**
     * A comma-separated list, as in the sample above. getItemType counts its parts to detect a
     * many-picture entry.
     */
    public String url;
    public int commentNo;
    public int userLikeNo;
    public int collectionNo;
    public int browseNo;
    /**
     * Raw type value from the record, returned by getType. getItemType and getUri do not read it.
     */
    public int type;
    public boolean userLikeFlag;
    public boolean collectionFlag;
    /**
     * Parcelled last, after the two flag bytes.
     */
    public String path;

    public boolean isUserLikeFlag() {
        return userLikeFlag;
    }

    public boolean isCollectionFlag() {
        return collectionFlag;
    }

    public String getUri(){

        if (getItemType() == VIDEO_TYPE){

            return "dangjian://video?url="+mediaPath;
        }else{
            if (TextUtils.isEmpty(catalogId)){

                return "dangjian://news?channelid=675&contentid="+contentId;
            }
            return "dangjian://news?channelid="+catalogId+"&contentid="+contentId;
        }


    }
    public int getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }



    public String getReleaseTime() {
        return releaseTime;
    }



    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCommentNo() {
        return commentNo;
    }

    public void setCommentNo(int commentNo) {
        this.commentNo = commentNo;
    }


    public int getBrowseNo() {
        return browseNo;
    }

    public void setBrowseNo(int browseNo) {
        this.browseNo = browseNo;
    }

    /**
     * Checks in order. A non-empty mediaPath means VIDEO_TYPE whatever url holds. Otherwise url is
     * split on commas and needs more than two parts for MANY_PIC_TYPE. So "a.png,b.png" has 2
     * parts and stays NORMAL_TYPE, while "a.png,b.png,c.png" has 3 and becomes MANY_PIC_TYPE.
     * String.split drops trailing empty parts, so "a,b," also counts as 2. A null or empty url
     * gives NORMAL_TYPE.
     */
    @Override
    public int getItemType() {
        if (!TextUtils.isEmpty(mediaPath)){
            return VIDEO_TYPE;
        }

        if (!TextUtils.isEmpty(url)&& url.split(",").length>2){
            return MANY_PIC_TYPE;
        }
        return NORMAL_TYPE;

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or moving a field here needs the same change there, or every later value lands in
     * the wrong field. Each boolean is written as a single byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.contentId);
        dest.writeString(this.catalogId);
        dest.writeString(this.catalogName);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.origin);
        dest.writeString(this.prionty);
        dest.writeString(this.priority);
        dest.writeString(this.contentDes);
        dest.writeString(this.releaseTime);
        dest.writeString(this.mediaPath);
        dest.writeString(this.url);
        dest.writeInt(this.commentNo);
        dest.writeInt(this.userLikeNo);
        dest.writeInt(this.collectionNo);
        dest.writeInt(this.browseNo);
        dest.writeInt(this.type);
        dest.writeByte(this.userLikeFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.collectionFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.path);
    }

    public BpRsNews() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them, and treats any non-zero byte as true.
     */
    protected BpRsNews(Parcel in) {
        this.id = in.readString();
        this.contentId = in.readString();
        this.catalogId = in.readString();
        this.catalogName = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.origin = in.readString();
        this.prionty = in.readString();
        this.priority = in.readString();
        this.contentDes = in.readString();
        this.releaseTime = in.readString();
        this.mediaPath = in.readString();
        this.url = in.readString();
        this.commentNo = in.readInt();
        this.userLikeNo = in.readInt();
        this.collectionNo = in.readInt();
        this.browseNo = in.readInt();
        this.type = in.readInt();
        this.userLikeFlag = in.readByte() != 0;
        this.collectionFlag = in.readByte() != 0;
        this.path = in.readString();
    }

    /**
     * Used by the Android framework to rebuild entries, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<BpRsNews> CREATOR = new Parcelable.Creator<BpRsNews>() {
        @Override
        public BpRsNews createFromParcel(Parcel source) {
            return new BpRsNews(source);
        }

        @Override
        public BpRsNews[] newArray(int size) {
            return new BpRsNews[size];
        }
    };

    @Override
    public String toString() {
        return "BpRsNews{" +
                "id='" + id + '\'' +
                ", contentId='" + contentId + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", origin='" + origin + '\'' +
                ", prionty='" + prionty + '\'' +
                ", priority='" + priority + '\'' +
                ", contentDes='" + contentDes + '\'' +
                ", releaseTime='" + releaseTime + '\'' +
                ", mediaPath='" + mediaPath + '\'' +
                ", url='" + url + '\'' +
                ", commentNo=" + commentNo +
                ", userLikeNo=" + userLikeNo +
                ", collectionNo=" + collectionNo +
                ", browseNo=" + browseNo +
                ", type=" + type +
                ", userLikeFlag=" + userLikeFlag +
                ", collectionFlag=" + collectionFlag +
                '}';
    }
}
