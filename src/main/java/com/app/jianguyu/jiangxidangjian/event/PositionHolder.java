/*
 * Immutable holder of a single int index.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class PositionHolder {

    private int index;

    public PositionHolder(int index){
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
