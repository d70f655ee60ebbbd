/*
 * Event carrying one public boolean enabled flag.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class FlagHolder {

    public boolean enabled;

    public FlagHolder(boolean enabled){
        this.enabled = enabled;
    }
}
