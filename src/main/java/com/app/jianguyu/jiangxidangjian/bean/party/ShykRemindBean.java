/*
 * Read-only Serializable reminder made of a tag id and tag name, title, unit name, tip time and
 * content. All of these are strings read through getters.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class ShykRemindBean implements Serializable {

    private String tagId;
    private String tagName;
    private String title;
    private String unitName;
    private String tipTime;
    private String content;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getTipTime() {
        return tipTime;
    }

    public String getContent() {
        return content;
    }
}
