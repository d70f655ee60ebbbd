/*
 * A contact row prepared for letter sorting and search: a name, an id, a phone number and a unit,
 * plus the public sortKey, sortLetters, simpleNumber and a SortToken of spellings. The
 * constructors chain, each setting its own fields on top of the shorter one, and only the
 * six-value one derives simpleNumber. PinyinComparator reads sortLetters, which nothing here sets,
 * so it stays null until filled, and comparing before then throws.
 */
package com.app.jianguyu.jiangxidangjian.bean.contacts;

import java.io.Serializable;

/**
 * A contact row of the letter-sorted lists: sortLetters is its section, sortToken its spellings.
 */
public class SortModel implements Serializable {

    private String user_id;
    private String user_name;
    private String mobile_number;
    private String unit_id;
    private String unit_name;
    public String sortKey;
    public String simpleNumber;
    public String sortLetters;
    /**
     * Each model gets its own empty SortToken, so its spellings can be filled without a null
     * check.
     */
    public SortToken sortToken = new SortToken();

    public SortModel() {
    }

    public SortModel(String user_name, String user_id) {
        this.user_name = user_name;
        this.user_id = user_id;
    }

    public SortModel(String user_name, String user_id, String sortKey) {
        this(user_name, user_id);
        this.sortKey = sortKey;
    }

    public SortModel(String user_name, String user_id, String sortKey, String mobile_number, String unit_id, String unit_name) {
        this(user_name, user_id, sortKey);
        this.mobile_number = mobile_number;
        this.unit_id = unit_id;
        this.unit_name = unit_name;
        // the number as searched: no separators
        this.simpleNumber = mobile_number == null ? null : mobile_number.replaceAll("\\-|\\s", "");
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    /**
     * simpleNumber is not updated here, so after this call it can differ from the number.
     */
    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }
}
