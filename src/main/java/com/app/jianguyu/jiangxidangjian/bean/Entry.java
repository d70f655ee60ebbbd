/*
 * Pairs a string key with a value of any type; create is a static shortcut for the constructor.
 */
package com.app.jianguyu.jiangxidangjian.bean;

public class Entry {

    public String key;
    public Object val;

    public Entry(String key, Object val) {
        this.key = key;
        this.val = val;
    }

    public static Entry create(String key, Object val){
        return new Entry(key, val);
    }

}
