/*
 * Describes one plugin with public fields for its package, display name, start activity, version,
 * url, description, enable and system flags, and icon.
 */
package com.app.jianguyu.jiangxidangjian.bean.home;

import android.graphics.drawable.Drawable;

/**
 * 插件信息
 */
public class PluginInfo {

    public String packageName;
    /**
     * 前端显示名称
     */
    public String displayName;
    /**
     * 缺省启动Activity name。
     */
    public String startActivity;

    /**
     * 版本号
     */
    public int versionCode;
    /**
     * 显示版本
     */
    public String versionName;

    public String url;

    /**
     * 插件信息显示
     */
    public String desc = "来自“内置应用”";

    /**
     * 是否允许运行。
     */
    public boolean pluginEnable = true;

    /**
     * 系统插件
     */
    public boolean pluginSpecial;

    /**
     * transient keeps the Drawable out of Java serialization.
     */
    public transient Drawable icon;

}
