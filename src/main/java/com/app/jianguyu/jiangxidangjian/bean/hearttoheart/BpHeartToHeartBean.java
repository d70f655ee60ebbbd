/*
 * One heart-to-heart record: its type name and code, title, author and unit, start, end and
 * creation times as strings, place, text, attached files, like and comment counts, and push target
 * unit and area. Nested TakeSmallWishBean entries in the public list field each carry their own
 * text, author, time, icon and files, and they share the FilesBean type with the record. Some
 * fields have only a getter or only a setter, while appointees, appointeesList and list are public
 * and are set directly.
 */
package com.app.jianguyu.jiangxidangjian.bean.hearttoheart;

import java.io.Serializable;
import java.util.List;

public class BpHeartToHeartBean implements Serializable {

    private String typeName;
    private String title;
    private String userName;
    private String unitName;
    private String startTime;
    private String endTime;
    /**
     * gmtCreate can be set but has no getter here.
     */
    private String gmtCreate;
    private String address;
    private String content;
    private List<FilesBean> files;
    private int joinType;
    private String id;
    /**
     * userLikeNo and commentNo have setters, so shown counts can be changed in place; nothing here
     * keeps them at or above 0.
     */
    private int userLikeNo;
    private int commentNo;
    private String icon;
    /**
     * sex is a String here, unlike the int sex codes in other beans.
     */
    private String sex;
    /**
     * type is an int code; typeName, its readable text, is read-only.
     */
    private int type;
    /**
     * unitId, and userId below, can only be written; no getter reads them back.
     */
    private String unitId;
    /**
     * pushUnitId and pushUnitName are kept apart from unitId, so the author's unit and the push
     * target unit can differ; pushUnitName has no setter.
     */
    private String pushUnitId;
    private String areaId;
    private String pushUnitName;
    /**
     * appointees is a single String beside this list, and no code here keeps the two in step.
     */
    public List<String> appointeesList;
    private String areaName;
    private String userId;
    public String appointees;
    /**
     * Holds the TakeSmallWishBean entries and stays null until filled.
     */
    public List<TakeSmallWishBean> list;

    public String getTypeName() {
        return typeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself; the list has no setter.
     */
    public List<FilesBean> getFiles() {
        return files;
    }

    public int getJoinType() {
        return joinType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserLikeNo() {
        return userLikeNo;
    }

    public void setUserLikeNo(int userLikeNo) {
        this.userLikeNo = userLikeNo;
    }

    public int getCommentNo() {
        return commentNo;
    }

    public void setCommentNo(int commentNo) {
        this.commentNo = commentNo;
    }

    public String getIcon() {
        return icon;
    }

    public String getSex() {
        return sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getPushUnitId() {
        return pushUnitId;
    }

    public void setPushUnitId(String pushUnitId) {
        this.pushUnitId = pushUnitId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPushUnitName() {
        return pushUnitName;
    }

    /**
     * Returns the same list as reading the public appointeesList field directly.
     */
    public List<String> getAppointeesList() {
        return appointeesList;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Its fields are public, with no getters or setters, and its files reuse FilesBean.
     */
    public static class TakeSmallWishBean implements Serializable {
        public String content;
        public String unitName;
        public String userName;
        public String gmtCreate;
        public String iconUrl;
        public List<FilesBean> files;
    }

    /**
     * One attached file with a type, path, name, alikey and size, all kept as strings.
     */
    public static class FilesBean implements Serializable {
        private String type;
        private String path;
        private String name;
        private String alikey;
        /**
         * size is text, so it needs parsing before any arithmetic.
         */
        private String size;

        public String getType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }

        public String getAlikey() {
            return alikey;
        }

        public String getSize() {
            return size;
        }
    }
}
