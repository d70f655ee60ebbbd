/*
 * Event carrying one public string label.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class TextHolder {

    public String label;

    public TextHolder(String label){
        this.label = label;
    }
}
