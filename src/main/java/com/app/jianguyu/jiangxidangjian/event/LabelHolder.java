/*
 * Event carrying one public string field named url.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class LabelHolder {

    public String url;

    public LabelHolder(String url){
        this.url = url;
    }
}
