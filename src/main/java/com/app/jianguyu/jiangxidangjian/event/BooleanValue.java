/*
 * Immutable holder of a boxed Boolean, so the flag may also be null.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class BooleanValue {
    private Boolean flag;
    public BooleanValue(Boolean flag){
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}
