/*
 * Holds the signed-in user's identity, tokens, unit, post and flag values as read-only fields.
 * deskName is the only field a caller can change. Int flags such as minimalism and isMultiplePost
 * carry no meaning inside this class; callers compare their values. pId has two getters that
 * return the same field.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.user;

/**
 * The signed-in user as the older login answers it (result of login.lm / passportLogin).
 */
public class LoginUserBean {
    private String userId;
    private String userName;
    private String userMobileNumber;
    private String userIdcard;
    /**
     * Two separate tokens, userToken and wyImToken, are kept side by side, each with its own
     * getter.
     */
    private String userToken;
    private String wyImToken;
    private String unitId;
    private String unitName;
    private String fileUrl;
    private String rolesName;
    /**
     * Read by both getPId and getpId; either name gives the same value.
     */
    private String pId;
    private String permissionId;
    private String passport;
    private String postName;
    private int postType;
    private int postId;
    private int userType;
    private int sex;
    private int joinYear;
    private int joinBirthday;
    private int minimalism;
    private int isMultiplePost;
    private int appVersion;
    /**
     * The only boolean field, so its getter uses the is prefix instead of get.
     */
    private boolean leAnDispatchUser;
    private String infoCardBirthdayId;
    private String deskName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobileNumber() {
        return userMobileNumber;
    }

    public String getUserIdcard() {
        return userIdcard;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getWyImToken() {
        return wyImToken;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getRolesName() {
        return rolesName;
    }

    public String getPId() {
        return pId;
    }

    public String getPermissionId() {
        return permissionId;
    }

    public String getPassport() {
        return passport;
    }

    public String getPostName() {
        return postName;
    }

    public int getPostType() {
        return postType;
    }

    public int getPostId() {
        return postId;
    }

    public int getUserType() {
        return userType;
    }

    public int getSex() {
        return sex;
    }

    public int getJoinYear() {
        return joinYear;
    }

    public int getJoinBirthday() {
        return joinBirthday;
    }

    public int getMinimalism() {
        return minimalism;
    }

    public int getIsMultiplePost() {
        return isMultiplePost;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public boolean isLeAnDispatchUser() {
        return leAnDispatchUser;
    }

    public String getInfoCardBirthdayId() {
        return infoCardBirthdayId;
    }

    public String getDeskName() {
        return deskName;
    }

    /**
     * The only setter, so deskName can change after the object is built while every other field
     * keeps the value it was filled with.
     */
    public void setDeskName(String deskName) {
        this.deskName = deskName;
    }

    /**
     * Returns the same pId field as getPId.
     */
    public String getpId() {
        return pId;
    }
}
