package com.app.jianguyu.jiangxidangjianOld.bean.party;

/**
 * One image a web page hands to the app.
 */
public class PitchImgBean {
    private String path;

    public String getPath() {
        return path;
    }
}
