/*
 * Share content made of a title, description, url, wxUrl and two icon strings. It can travel by
 * Java serialization or as a Parcelable, with writeToParcel and the Parcel constructor handling
 * the six strings in the same fixed order.
 */
package com.app.jianguyu.jiangxidangjian.bean.share;

import java.io.Serializable;
import android.os.Parcel;
import android.os.Parcelable;

public class ActivityShareBean implements Parcelable, Serializable {

    private String title;
    private String desc;
    private String url;
    /**
     * wxUrl has only a setter, and icon has only a getter with no setter. icon is therefore filled
     * only from a parcel or by deserialization, and stays null on an object built with the no-arg
     * constructor.
     */
    private String wxUrl;
    private String iconUri;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }

    public String getIconUri() {
        return iconUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public String getIcon() {
        return icon;
    }

    public ActivityShareBean() {
    }

    /**
     * Reads title, desc, url, wxUrl, iconUri and icon in exactly the order writeToParcel writes
     * them. Any mismatch shifts every later string into the wrong field.
     */
    protected ActivityShareBean(Parcel in) {
        title = in.readString();
        desc = in.readString();
        url = in.readString();
        wxUrl = in.readString();
        iconUri = in.readString();
        icon = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates.
     */
    public static final Creator<ActivityShareBean> CREATOR = new Creator<ActivityShareBean>() {
        @Override
        public ActivityShareBean createFromParcel(Parcel in) {
            return new ActivityShareBean(in);
        }

        @Override
        public ActivityShareBean[] newArray(int size) {
            return new ActivityShareBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeString(wxUrl);
        dest.writeString(iconUri);
        dest.writeString(icon);
    }
}
