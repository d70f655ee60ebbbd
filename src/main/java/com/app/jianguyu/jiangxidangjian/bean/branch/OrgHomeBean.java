package com.app.jianguyu.jiangxidangjian.bean.branch;

import java.io.Serializable;
import android.graphics.Bitmap;

/**
 * One entry of an organization home screen: a name, a link, an icon and a count, plus an optional
 * Bitmap or resource id for its picture. The bitmap is transient, so Java serialization drops it,
 * and a copy read back has null there.
 */
public class OrgHomeBean implements Serializable {

    private String name;
    private String url;
    // drawn in the app, not sent by the server
    private transient Bitmap bitmap;
    private String icon;
    private int count;
    /**
     * originalUrl can be set but has no getter here.
     */
    private String originalUrl;
    /**
     * resIcon holds a resource id and stays 0 until assigned, as int fields default.
     */
    public int resIcon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
