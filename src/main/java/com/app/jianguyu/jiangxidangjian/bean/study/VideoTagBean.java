/*
 * Video tag with an order, an id and a name; the order can be set but has no getter, while id and
 * name can only be read.
 */
package com.app.jianguyu.jiangxidangjian.bean.study;

import java.io.Serializable;

public class VideoTagBean implements Serializable {

    private int tagOrder;
    private int tagId;
    private String tagName;

    public void setTagOrder(int tagOrder) {
        this.tagOrder = tagOrder;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
