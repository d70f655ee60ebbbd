/*
 * Plugin install result posted by the application's RePlugin callbacks: the plugin name and
 * whether installation succeeded.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class PluginEvent {
    public String name;
    public boolean installed;

    public PluginEvent(String name, boolean installed){
        this.name = name;
        this.installed = installed;
    }
}
