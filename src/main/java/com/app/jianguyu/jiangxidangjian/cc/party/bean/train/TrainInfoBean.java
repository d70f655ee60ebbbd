/*
 * Holds a user's training profile: education code and name, training year, and four area-level
 * fields from province down to township.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.train;

/**
 * The area fields are ints, so any that are never set read as 0.
 */
public class TrainInfoBean {

    /**
     * id
     */
    public String id;
    /**
     * 省
     */
    public int province;
    /**
     * 市
     */
    public int city;
    /**
     * 县/区
     */
    public int county;
    /**
     * 乡
     */
    public int township;
    /**
     * 用户id
     */
    public String userId;
    /**
     * 学历
     */
    public String education;
    /**
     * 学历名称
     */
    public String educationName;
    /**
     * 培训年
     */
    public int trainYear;

}
