/*
 * Mutable name-and-id pair with a getter and setter for each field; being Serializable, it can be
 * passed as one value.
 */
package com.app.jianguyu.jiangxidangjian.bean.study;

import java.io.Serializable;

public class DWBean implements Serializable {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
