/*
 * Toggle state with a title, a selected flag and an enabled flag.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class ToggleState {
    private String title;
    private boolean selected;
    private boolean enabled;

    /**
     * Only enabled is set here; title stays null and selected stays false, since nothing else
     * assigns them.
     */
    public ToggleState(boolean enabled){
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
