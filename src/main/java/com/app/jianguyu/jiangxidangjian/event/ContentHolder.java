/*
 * Immutable holder of a single content string, set only through the constructor.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class ContentHolder {
    private String content;

    public String getContent() {
        return content;
    }

    public ContentHolder(String content) {
        this.content = content;
    }
}
