/*
 * Holds one news entry of the older channels: text fields, image and video addresses, click and
 * comment counts, and a date. As a MultiItemEntity, it returns the itemType field from
 * getItemType, and a multi-type list uses that value to pick a row layout; type is a separate
 * field kept beside it. As a Parcelable, writeToParcel writes fifteen fields and the Parcel
 * constructor reads them back in the same order. Only id, channelId, title, source, imgs and the
 * two counts have setters; the other fields are filled from outside and otherwise keep Java
 * defaults.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;


/**
 * A news item of the older news channels: an article (1), a video (2) or a study item.
 */
public class RsNews implements MultiItemEntity, Parcelable {
    private int id;
    private int channelId;
    private String title;
    private String source;
    /**
     * imgs is a single String, not a list; this class keeps no list form of the images.
     */
    private String imgs;
    private String picPath;
    private String poster;
    private String video;
    private String videoPath;
    private String uri;
    private int type;
    private int itemType;
    private int clickCount;
    private int commentCount;
    /**
     * date is a long, written with writeLong and read with readLong. This class does not fix its
     * unit.
     */
    private long date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPoster() {
        return poster;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getUri() {
        return uri;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored itemType unchanged. type is not consulted here, so the row layout follows
     * itemType alone.
     */
    public int getItemType() {
        return itemType;
    }

    public int getClickCount() {
        return clickCount;
    }

    /**
     * Replaces the count; the caller works out the new value. For example,
     * setClickCount(getClickCount() + 1) turns 5 into 6.
     */
    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getDate() {
        return date;
    }


    public RsNews() {
    }

    /**
     * The field order here must match writeToParcel exactly: ints, then strings, then the int
     * fields, then the final long. If the order differs, every later field is read wrong.
     */
    protected RsNews(Parcel in) {
        id = in.readInt();
        channelId = in.readInt();
        title = in.readString();
        source = in.readString();
        imgs = in.readString();
        picPath = in.readString();
        poster = in.readString();
        video = in.readString();
        videoPath = in.readString();
        uri = in.readString();
        type = in.readInt();
        itemType = in.readInt();
        clickCount = in.readInt();
        commentCount = in.readInt();
        date = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(channelId);
        dest.writeString(title);
        dest.writeString(source);
        dest.writeString(imgs);
        dest.writeString(picPath);
        dest.writeString(poster);
        dest.writeString(video);
        dest.writeString(videoPath);
        dest.writeString(uri);
        dest.writeInt(type);
        dest.writeInt(itemType);
        dest.writeInt(clickCount);
        dest.writeInt(commentCount);
        dest.writeLong(date);
    }

    /**
     * CREATOR is the static field that Android looks up to rebuild RsNews objects, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<RsNews> CREATOR = new Creator<RsNews>() {
        @Override
        public RsNews createFromParcel(Parcel in) {
            return new RsNews(in);
        }

        @Override
        public RsNews[] newArray(int size) {
            return new RsNews[size];
        }
    };
}
