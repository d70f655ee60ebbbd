/*
 * Describes one installable plugin for the install flow: its PluginInfo and url, whether it is
 * installed, granted, pending, updatable or removable, and how it is prepared and launched.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin.install;

import android.content.Context;
import android.os.IInterface;

import com.app.jianguyu.jiangxidangjian.bean.home.PluginInfo;

public interface PluginItem<T extends IInterface> {

    void setPending(boolean pending);
    boolean getPending();

    void prepare(Context context);

    boolean isInstalled();
    boolean isGranted();
    void setGranted(boolean grant);

    String getPackageName();
    String getUrl();
    PluginInfo getPluginInfo();

    boolean canUninstall();
    boolean hasUpdate();

    void launch(Context context);

}
