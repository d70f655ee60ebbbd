/*
 * Immutable holder of a single selected flag.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class SelectedHolder {

    private boolean selected;

    public SelectedHolder(boolean selected){
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }
}
