/*
 * Holds an icon, a creator's name and a sex value.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo;

public class LookPublicMatterBean {
    public String icon;
    public String createByName;
    public String sex;

}
