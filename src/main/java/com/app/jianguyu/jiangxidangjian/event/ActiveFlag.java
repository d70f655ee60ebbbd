/*
 * Event carrying one public boolean active flag.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class ActiveFlag {
    public boolean active;

    public ActiveFlag(boolean active){
        this.active = active;
    }
}
