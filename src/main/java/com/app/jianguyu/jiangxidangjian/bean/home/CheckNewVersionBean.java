/*
 * Holds the result of a new-version check: flags for whether an update exists and whether it is
 * required, a description, a download path, the Android version code and name, and reminder
 * limits.
 */
package com.app.jianguyu.jiangxidangjian.bean.home;

public class CheckNewVersionBean {
    private String createAt;
    private int haveNew;
    private int haveToUp;
    private String versionDescribe;
    private String filePath;

    private int androidCode;
    private String androidName;
    /**
     * These start at -1 instead of the int default 0, and no setter exists here, so an unset value
     * reads as -1.
     */
    private int remindTimes = -1;
    private int remindDays = -1;

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    /**判断是否有最新版
     * */
    public int isHaveNew() {
        return haveNew;
    }
    /**判断是否需要升级
     * */
    public int isHaveToUp() {
        return haveToUp;
    }

    public String getMes() {
        return versionDescribe;
    }

    public String getUrl() {
        return filePath;
    }

    public void setUrl(String url) {
        this.filePath = url;
    }

    public String getAndroidVersionName() {
        return androidName;
    }

    public int getCode() {
        return androidCode;
    }

    public int getRemindTimes() {
        return remindTimes;
    }

    public int getRemindDays() {
        return remindDays;
    }

    public void setCode(int code) {
        this.androidCode = code;
    }
}
