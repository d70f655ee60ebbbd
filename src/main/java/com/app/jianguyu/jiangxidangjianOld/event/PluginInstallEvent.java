package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * The result of installing a plug-in.
 */
public class PluginInstallEvent {
    public String pluginName;
    public boolean success;
}
