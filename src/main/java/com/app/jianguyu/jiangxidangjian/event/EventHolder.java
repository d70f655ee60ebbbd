package com.app.jianguyu.jiangxidangjian.event;

/**
 * A plain event carrying one optional value.
 */
public class EventHolder {

    public Object value;

    public EventHolder(Object value) {
        this.value = value;
    }
}
