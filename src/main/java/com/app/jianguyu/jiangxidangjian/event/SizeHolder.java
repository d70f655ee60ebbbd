/*
 * Immutable holder of a single int size.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class SizeHolder {
    private int size ;
    public SizeHolder(int size){
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
