/*
 * Carries an ad record. Its lastShowTime, showCount and showFrequency can be changed on the
 * object, while id, showLocation and description are only read.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.io.Serializable;

public class AdInfoBean implements Serializable {

    /**
     * lastShowTime is a long and showCount an int. The class does no arithmetic on them, so
     * callers decide what they count.
     */
    private long lastShowTime;
    private String url;
    private String targetUrl;
    private String id;
    private int showLocation;
    private int showFrequency;
    private int showCount;
    private String description;

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * id, showLocation and description have getters only. Nothing in this class writes them.
     */
    public String getId() {
        return id;
    }

    public int getShowLocation() {
        return showLocation;
    }

    public int getShowFrequency() {
        return showFrequency;
    }

    public void setShowFrequency(int showFrequency) {
        this.showFrequency = showFrequency;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public String getDescription() {
        return description;
    }
}
