package com.app.jianguyu.jiangxidangjianOld.bean.ad;

/** Ad answer of the older version: the full-screen ad. */
public class NewAdBean {

    private FullBean full;

    public FullBean getFull() {
        return full;
    }

    public void setFull(FullBean full) {
        this.full = full;
    }

    public static class FullBean {
    }
}
