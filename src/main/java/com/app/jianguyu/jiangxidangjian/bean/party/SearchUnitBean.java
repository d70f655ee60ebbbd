/*
 * Serializable search result for a unit: name and id have getters only, while expand is the one
 * field a caller can toggle, and it starts as false.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class SearchUnitBean implements Serializable {

    private boolean expand;
    private String name;
    private String id;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
