/*
 * Default PluginItem backed by a PluginInfo. Install state and installed version come from
 * RePlugin, and the grant flag persists in SharedStorage under the package name plus ".grant". The
 * pending flag lives only in memory. DahuaPlugin overrides getUrl, isEnabled, isGranted and
 * launch.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin.install;

import android.content.Context;
import android.content.Intent;
import android.os.IInterface;

import com.app.jianguyu.jiangxidangjian.bean.home.PluginInfo;
import com.evverio.component.storage.SharedStorage;
import com.qihoo360.replugin.RePlugin;

public class BasePluginItem<T extends IInterface> implements PluginItem<T> {

    private PluginInfo pluginInfo;
    private boolean pending;


    public BasePluginItem(PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
    }

    @Override
    public boolean getPending() {
        return pending;
    }

    @Override
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    @Override
    public boolean isInstalled() {
        return RePlugin.isPluginInstalled(pluginInfo.packageName);
    }

    @Override
    public boolean isGranted() {
        return SharedStorage.getInstance().getBoolean(pluginInfo.packageName + ".grant");
    }

    @Override
    public void setGranted(boolean grant) {
        SharedStorage.getInstance().put(pluginInfo.packageName + ".grant", grant);
    }

    /**
     * -1 when PluginInfo is null, so hasUpdate then reports an update only against an installed
     * version below -1.
     */
    private int getVersionCode() {
        return pluginInfo != null ? pluginInfo.versionCode : -1;
    }

    @Override
    public String getPackageName() {
        return pluginInfo.packageName;
    }

    @Override
    public String getUrl() {
        return pluginInfo != null ? pluginInfo.url : "";
    }

    @Override
    public void prepare(Context context) {

    }

    @Override
    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    public boolean isEnabled() {
        return pluginInfo.pluginEnable;
    }

    @Override
    public boolean canUninstall() {
        return true;
    }

    @Override
    public boolean hasUpdate() {
        // Example: versionCode 14 against installed 12 gives true; 14 against 14 gives false.
        int version = RePlugin.getPluginVersion(getPackageName());
        return getVersionCode() > version;
    }

    @Override
    public void launch(Context context) {
        Intent intent = RePlugin.createIntent(getPackageName(), pluginInfo.startActivity);
        // NEW_TASK lets a non-Activity context start the plugin activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RePlugin.startActivity(context, intent);
    }
}
