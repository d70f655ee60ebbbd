/*
 * Read-only pair of a category name and its id, both Strings.
 */
package com.app.jianguyu.jiangxidangjian.bean.lib;

import java.io.Serializable;

public class LibTagBean implements Serializable {

    private String category;
    private String id;

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }
}
