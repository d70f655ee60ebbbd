/*
 * Event carrying a public visibility flag and an int level.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class VisibleLevel {
    public boolean visible;
    public int level;

    public VisibleLevel(boolean visible ,int level){
        this.visible = visible;
        this.level = level;
    }


}
