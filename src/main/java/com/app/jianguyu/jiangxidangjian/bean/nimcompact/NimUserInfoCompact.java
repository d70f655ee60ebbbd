/*
 * Carries two user profile values, an extension string and an int genderEnum, through plain
 * getters and setters with no checks on either.
 */
package com.app.jianguyu.jiangxidangjian.bean.nimcompact;

public class NimUserInfoCompact {

    /**
     * genderEnum : 0
     */

    private String extension;
    private int genderEnum;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getGenderEnum() {
        return genderEnum;
    }

    public void setGenderEnum(int genderEnum) {
        this.genderEnum = genderEnum;
    }
}
