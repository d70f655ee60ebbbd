/*
 * Plain data holder: a title, a URL and a video path, all public fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.user.bean;

public class BpOperateGuideBean {

    public String title;
    public String url;
    public String videoPath;
}
