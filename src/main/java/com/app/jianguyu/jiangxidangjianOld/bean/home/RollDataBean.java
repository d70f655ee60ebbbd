package com.app.jianguyu.jiangxidangjianOld.bean.home;

/**
 * An item of the rolling advertisement list on the home page (AdManager keeps the list).
 */
public class RollDataBean {
}
