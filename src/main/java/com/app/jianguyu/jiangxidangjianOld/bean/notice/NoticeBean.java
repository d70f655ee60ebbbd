/*
 * Holds one notice as it appears in a list: title, publishing unit, times, text and several flags.
 * isCheck is the only int and the only field with a setter, so a list can mark a notice read on
 * the device without reloading. is_range, isDraft and isMessage are Strings, so callers compare
 * their text rather than numbers.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.notice;

/** A notice of the notice list, with its read flag (isCheck) and draft / range flags. */
public class NoticeBean {

    private String title;
    private String unitName;
    private String publishTime;
    /**
     * As an int, a missing read flag reads as 0.
     */
    private int isCheck;
    private String id;
    private String unitId;
    private String userId;
    private String text;
    private String createTime;
    private String endTime;
    private String permissionId;
    private String is_range;
    private String isDraft;
    private String isMessage;

    public String getTitle() {
        return title;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public String getId() {
        return id;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUserId() {
        return userId;
    }

    public String getText() {
        return text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPermissionId() {
        return permissionId;
    }

    public String getIs_range() {
        return is_range;
    }

    public String getIsDraft() {
        return isDraft;
    }

    public String getIsMessage() {
        return isMessage;
    }

    /**
     * Changes only this object. Nothing here sends the new state to the server.
     */
    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

}
