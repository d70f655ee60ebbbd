/*
 * The fields are set once by the four-argument constructor and have no setters in this class:
 * name, a double size, path and alikey.
 */
package com.app.jianguyu.jiangxidangjian.bean.laborunion;

import java.io.Serializable;

public class LaborUnionFileBean implements Serializable {

    private String name;
    private double size;
    private String path;
    private String alikey;

    public LaborUnionFileBean(String name, double size, String path, String alikey) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.alikey = alikey;
    }
}
