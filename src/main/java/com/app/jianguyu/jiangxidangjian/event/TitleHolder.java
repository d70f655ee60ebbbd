/*
 * Immutable holder of a single title string.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class TitleHolder {
    private String title;

    public String getTitle() {
        return title;
    }

    public TitleHolder(String title) {
        this.title = title;
    }
}
