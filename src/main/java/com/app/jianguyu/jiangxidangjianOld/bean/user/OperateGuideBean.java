/*
 * An immutable triple of title, video url and cover image url, set once by the constructor and
 * read through getters.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.user;

/** One operation guide video: title, video url and cover image. */
public class OperateGuideBean {

    private String title;
    private String url;
    private String imgUrl;

    public OperateGuideBean(String title, String url, String imgUrl) {
        this.title = title;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
