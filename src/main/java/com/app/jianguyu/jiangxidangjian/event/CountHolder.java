/*
 * Event carrying one public, mutable int count.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class CountHolder {

    public int count;

    public CountHolder(int count){
        this.count = count;
    }
}
