package com.app.jianguyu.jiangxidangjianOld.bean.map;

/**
 * One organization of the current user, as the older map's unit list returns it.
 */
public class SelectUnitBean {
}
