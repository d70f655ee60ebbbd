package com.app.jianguyu.jiangxidangjianOld.bean.home;

/** A plug-in the server offers: its name, version and download url. */
public class PluginBean {

    private String pluginName;
    private int version;
    private String url;

    public String getPluginName() {
        return pluginName;
    }

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
