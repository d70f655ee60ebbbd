package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Text typed into the site search.
 */
public class SiteInputEvent {
    private String text;

    public SiteInputEvent(String text) {
        this.text = text;
    }

    public String getSite() {
        return text;
    }
}
