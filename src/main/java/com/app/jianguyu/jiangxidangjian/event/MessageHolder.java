/*
 * Immutable holder of a single message string.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class MessageHolder {
    private String message;

    public MessageHolder(String message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
