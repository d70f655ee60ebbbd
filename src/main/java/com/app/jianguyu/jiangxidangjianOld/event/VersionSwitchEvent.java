package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Switches between the simple and the full version of the screens.
 */
public class VersionSwitchEvent {
    public boolean simpleVersion;

    public VersionSwitchEvent(boolean simpleVersion) {
        this.simpleVersion = simpleVersion;
    }
}
