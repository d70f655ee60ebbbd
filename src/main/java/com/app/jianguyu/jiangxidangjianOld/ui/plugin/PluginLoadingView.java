package com.app.jianguyu.jiangxidangjianOld.ui.plugin;

import android.view.View;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjianOld.ui.plugin.base.Plugin;

/**
 * Shows a plug-in's download on its entry icon: the icon fills in with the progress, and turns
 * back to normal once the plug-in is installed or the download failed.
 */
public class PluginLoadingView implements PluginStateListener {

    private final String packageName;
    private final ImageView icon;

    private PluginLoadingView(String packageName, ImageView icon) {
        this.packageName = packageName;
        this.icon = icon;
    }

    /** Starts (or follows) the plug-in's download and shows it on the icon. */
    public static PluginLoadingView create(String packageName, View icon) {
        PluginLoadingView view = new PluginLoadingView(packageName, (ImageView) icon);
        PluginManager.getInstance().addListener(view);
        icon.setAlpha(0.3f);
        PluginManager.getInstance().initPlugin(packageName);
        return view;
    }

    @Override
    public void onProgress(Plugin plugin, int progress) {
        if (packageName.equals(plugin.getPackageName())) {
            icon.post(() -> icon.setAlpha(0.3f + 0.7f * progress / 100));
        }
    }

    @Override
    public void onLoadResult(Plugin plugin, boolean success) {
        if (packageName.equals(plugin.getPackageName())) {
            PluginManager.getInstance().removeListener(this);
            icon.post(() -> icon.setAlpha(1f));
        }
    }
}
