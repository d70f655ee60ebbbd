/*
 * Describes an item to share into the circle: a type code, a link, a cover picture link, a width
 * and a height. It moves as a Parcel or by Java serialization. The four-value constructor fixes
 * type at 1, while the empty constructor leaves type at 0 and every other field null or 0.
 */
package com.app.jianguyu.jiangxidangjian.bean.cricle;

import java.io.Serializable;
import android.os.Parcel;
import android.os.Parcelable;

public class CircleShareBean implements Parcelable, Serializable {

    private int type;
    private String url;
    private String thumbUrl;
    private int width;
    private int height;

    public CircleShareBean() {
    }

    /**
     * A video to share: type 1, with its cover picture.
     */
    public CircleShareBean(String url, String thumbUrl, int width, int height) {
        this.type = 1;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.width = width;
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Reads ints and strings in exactly the order writeToParcel writes them (type, url, thumbUrl,
     * width, height); a change to one order needs the same change in the other.
     */
    protected CircleShareBean(Parcel in) {
        type = in.readInt();
        url = in.readString();
        thumbUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Android finds this field by name when unparceling, so it stays public static final and named
     * CREATOR.
     */
    public static final Creator<CircleShareBean> CREATOR = new Creator<CircleShareBean>() {
        @Override
        public CircleShareBean createFromParcel(Parcel in) {
            return new CircleShareBean(in);
        }

        @Override
        public CircleShareBean[] newArray(int size) {
            return new CircleShareBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
