/*
 * Immutable holder of a single name string.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class NameHolder {
    private String name;

    public NameHolder(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
