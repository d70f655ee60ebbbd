package com.app.jianguyu.jiangxidangjianOld.bean.unit;

/** A member of a party group; joinTime 0 means no join date. */
public class UnitGroupUserBean {

    public String userName;
    public String userTypeName;
    public int userSex;
    public String path;
    public long joinTime;
}
