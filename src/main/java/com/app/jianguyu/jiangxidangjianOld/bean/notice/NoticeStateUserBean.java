package com.app.jianguyu.jiangxidangjianOld.bean.notice;

/**
 * One reader (or non-reader) of a notice in a unit.
 */
public class NoticeStateUserBean {

    public String userName;
    public String userIcon;
}
