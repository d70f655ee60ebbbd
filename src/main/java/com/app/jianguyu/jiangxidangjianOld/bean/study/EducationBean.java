/*
 * A read-only pair of an integer id and a display name for one education level.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.study;

/** An education level choice. */
public class EducationBean {

    private int education_id;
    private String education_name;

    public int getEducation_id() {
        return education_id;
    }

    public String getEducation_name() {
        return education_name;
    }
}
