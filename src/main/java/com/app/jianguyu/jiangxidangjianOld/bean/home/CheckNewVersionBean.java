package com.app.jianguyu.jiangxidangjianOld.bean.home;

/**
 * The older server's answer to checkNewVersion: whether a newer build exists and must be installed.
 */
public class CheckNewVersionBean {
    private boolean haveNew;
    private boolean haveToUp;
    private int code;
    private String url;
    private String mes;
    private String androidVersionName;

    public boolean isHaveNew() {
        return haveNew;
    }

    public boolean isHaveToUp() {
        return haveToUp;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getMes() {
        return mes;
    }

    public String getAndroidVersionName() {
        return androidVersionName;
    }

}
