package com.app.jianguyu.jiangxidangjianOld.bean.other;

/** An image of a unit introduction, by its address. */
public class ImageFileBean {

    private String path;

    public String getPath() {
        return path;
    }

}
