package com.app.jianguyu.jiangxidangjianOld.ui.plugin;

import com.app.jianguyu.jiangxidangjianOld.ui.plugin.base.Plugin;

/** Told of a plug-in's download progress and install result. */
public interface PluginStateListener {

    void onProgress(Plugin plugin, int progress);

    void onLoadResult(Plugin plugin, boolean success);
}
