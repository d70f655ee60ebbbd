/*
 * Parcelable holder for one selectable user, with identity, unit, post, contact and selection
 * state. Two pairs of fields overlap: userHeadUrl with icon, and userSex with sex. The getters and
 * writeToParcel prefer the first field of each pair and fall back to the second when the first is
 * null or zero. The parcel carries only the resolved values, in a fixed field order that the
 * Parcel constructor reads back the same way.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectUserBean implements Parcelable {

    private String userName;
    private String userId;
    private String userHeadUrl;
    private int userSex;
    private boolean isSelected;
    private String unitName, unitId, mobile;
    private String postId;
    private String postName, resumeModifyTime;
    private String businessDesc;

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Falls back to icon when userHeadUrl is null.
     */
    public String getUserHeadUrl() {
        return userHeadUrl == null ? icon : userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    /**
     * A userSex of 0 counts as unset, so sex is returned instead; with userSex 0 and sex 2 the
     * result is 2.
     */
    public int getUserSex() {
        return userSex == 0 ? sex : userSex;
    }

    public String getResumeModifyTime() {
        return resumeModifyTime;
    }

    public void setResumeModifyTime(String resumeModifyTime) {
        this.resumeModifyTime = resumeModifyTime;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Alternate sources for sex and head image, used only as fallbacks by getUserSex,
     * getUserHeadUrl and writeToParcel.
     */
    private int sex;
    private String icon;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly, since fields are read back by
        // position.
        dest.writeString(this.userName);
        dest.writeString(this.userId);
        // The resolved values go into the userHeadUrl and userSex slots, and sex and icon are not
        // written. After a round trip, sex and icon are 0 and null, while both getters still
        // return the same results.
        dest.writeString(this.userHeadUrl == null ? icon : userHeadUrl);
        dest.writeInt(this.userSex == 0 ? sex : userSex);
        // The selection flag travels as one byte, 1 for selected and 0 otherwise.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.unitName);
        dest.writeString(this.unitId);
        dest.writeString(this.mobile);
        dest.writeString(this.postId);
        dest.writeString(this.postName);
        dest.writeString(this.resumeModifyTime);
        dest.writeString(this.businessDesc);
    }

    public SelectUserBean() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. A new field has to be added at the
     * same position in both methods.
     */
    protected SelectUserBean(Parcel in) {
        this.userName = in.readString();
        this.userId = in.readString();
        this.userHeadUrl = in.readString();
        this.userSex = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.unitName = in.readString();
        this.unitId = in.readString();
        this.mobile = in.readString();
        this.postId = in.readString();
        this.postName = in.readString();
        this.resumeModifyTime = in.readString();
        this.businessDesc = in.readString();
    }

    /**
     * Parcel readers use this to rebuild single instances and typed arrays.
     */
    public static final Creator<SelectUserBean> CREATOR = new Creator<SelectUserBean>() {
        @Override
        public SelectUserBean createFromParcel(Parcel source) {
            return new SelectUserBean(source);
        }

        @Override
        public SelectUserBean[] newArray(int size) {
            return new SelectUserBean[size];
        }
    };

    public String getBusinessDesc() {
        return businessDesc;
    }

    public void setBusinessDesc(String businessDesc) {
        this.businessDesc = businessDesc;
    }
}
