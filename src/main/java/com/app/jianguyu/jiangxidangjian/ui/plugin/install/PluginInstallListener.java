/*
 * Receives a plugin item's install progress, with percent, failure and length, and its outcome.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin.install;

public interface PluginInstallListener {
    void notifyPluginInstallChanged(PluginItem item, int percent, boolean failed, long len);
    void notifyPluginInstallStatus(PluginItem item, boolean failed);
}
