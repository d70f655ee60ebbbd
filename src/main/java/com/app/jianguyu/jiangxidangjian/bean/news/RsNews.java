/*
 * News item with read-only title, id, source, date, imgs, video, item type and comment count,
 * usable as a list row, a Parcelable or a Serializable. clickCount is the one field with a setter,
 * so callers can update it locally without rebuilding the item.
 */
package com.app.jianguyu.jiangxidangjian.bean.news;

import java.io.Serializable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.os.Parcel;
import android.os.Parcelable;

public class RsNews implements MultiItemEntity, Parcelable, Serializable {

    private int itemType;
    private int clickCount;
    private String title;
    private String id;
    private int commentCount;
    private String source;
    private String date;
    private String imgs;
    private String video;

    public int getItemType() {
        return itemType;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getSource() {
        return source;
    }

    public String getDate() {
        return date;
    }

    public String getImgs() {
        return imgs;
    }

    public String getVideo() {
        return video;
    }

    /**
     * Leaves the ints at 0 and the Strings null.
     */
    public RsNews() {
    }

    /**
     * Reads nine values in write order: itemType and clickCount as ints, title and id as Strings,
     * commentCount as an int, then four Strings. Swapping the title and id lines would silently
     * exchange them. Moving an int read among the Strings would misalign every later field.
     */
    protected RsNews(Parcel in) {
        itemType = in.readInt();
        clickCount = in.readInt();
        title = in.readString();
        id = in.readString();
        commentCount = in.readInt();
        source = in.readString();
        date = in.readString();
        imgs = in.readString();
        video = in.readString();
    }

    /**
     * CREATOR is the static field Android uses to rebuild RsNews from a Parcel. newArray gives a
     * null-filled array of the requested size.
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

    /**
     * 0 means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeInt(clickCount);
        dest.writeString(title);
        dest.writeString(id);
        dest.writeInt(commentCount);
        dest.writeString(source);
        dest.writeString(date);
        dest.writeString(imgs);
        dest.writeString(video);
    }
}
