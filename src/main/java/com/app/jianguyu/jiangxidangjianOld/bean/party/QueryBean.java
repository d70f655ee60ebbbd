package com.app.jianguyu.jiangxidangjianOld.bean.party;

/**
 * Query a web page sends to open a column.
 */
public class QueryBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
