package com.app.jianguyu.jiangxidangjian.bean.activity;

import java.io.Serializable;

public class FeedbackBean implements Serializable {

    private int type;
    private String content;
    private String id;

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }
}
