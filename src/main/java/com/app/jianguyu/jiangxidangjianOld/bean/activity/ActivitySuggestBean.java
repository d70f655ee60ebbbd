/*
 * Holds one public mutable content string that is null until assigned and has no accessors.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.activity;

public class ActivitySuggestBean {
    public String content;
}
