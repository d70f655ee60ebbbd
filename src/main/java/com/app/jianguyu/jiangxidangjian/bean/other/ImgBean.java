/*
 * Holds an image's url and key as a mutable Serializable pair: callers fill it through the setters
 * and read it back through the getters, with both fields null until set.
 */
package com.app.jianguyu.jiangxidangjian.bean.other;

import java.io.Serializable;

public class ImgBean implements Serializable {

    private String url;
    private String key;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
