/*
 * Read-only holder of one member's profile, with snake_case field names such as user_name and
 * join_time; every field is a String, including sex and the times, so no number or date parsing
 * happens in this class.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.user;

/** The member's basic information of the older version. */
public class UserDetails {

    private String user_name;
    private String user_sex;
    private String user_idcard;
    private String unit_name;
    private String unit_address;
    private String education_name;
    /**
     * join_time, positive_time and birth_time stay raw strings; callers do any date formatting.
     */
    private String join_time;
    private String positive_time;
    private String birth_time;
    private String signature;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public String getUser_idcard() {
        return user_idcard;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getUnit_address() {
        return unit_address;
    }

    public String getEducation_name() {
        return education_name;
    }

    public String getJoin_time() {
        return join_time;
    }

    public String getPositive_time() {
        return positive_time;
    }

    public String getBirth_time() {
        return birth_time;
    }

    public String getSignature() {
        return signature;
    }
}
