/*
 * Serializable record of a url, title, time, type and channelId, filled through setters.
 */
package com.app.jianguyu.jiangxidangjian.bean.other;

import java.io.Serializable;

public class WebCollectRecord implements Serializable {

    private String url;
    private String title;
    private String time;
    private String type;
    /**
     * channelId is 0 until setChannelId is called. Apart from url, which has a getter, these
     * fields are only written here, so they are read only through serialization or reflection.
     */
    private int channelId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
