/*
 * Plain data holder for one advertisement, with public display and scheduling fields and a list of
 * images, each pairing a picture url with a target url.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.util.List;

public class AdBean {

    public String id;
    public String title;
    public int showFrequency;
    public String startTime;
    public String endTime;
    public int isPublished;
    public int showLocation;
    public int bannerType;
    public List<Image> imgFileList;

    public static class Image {

        public String url;
        public String targetUrl;
    }
}
