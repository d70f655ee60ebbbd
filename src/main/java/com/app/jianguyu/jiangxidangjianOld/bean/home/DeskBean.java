package com.app.jianguyu.jiangxidangjianOld.bean.home;

/** A desktop title resource of the unit. */
public class DeskBean {

    private String resName;
    private int isDelete;

    public String getResName() {
        return resName;
    }

    public int getIsDelete() {
        return isDelete;
    }
}
