// Stand-in for RePlugin (com.qihoo360.replugin): install outcomes reported to the host.
package com.qihoo360.replugin;

import android.content.Context;

import com.qihoo360.replugin.model.PluginInfo;

/**
 * Both install hooks do nothing here, so a subclass must override them to react.
 */
public class RePluginEventCallbacks {
    public enum InstallResult { SUCCEED, READ_PKG_INFO_FAIL, VERIFY_SIGN_FAIL, COPY_APK_FAIL }

    protected final Context context;

    public RePluginEventCallbacks(Context context) {
        this.context = context;
    }

    public void onInstallPluginSucceed(PluginInfo info) {
    }

    public void onInstallPluginFailed(String path, InstallResult result) {
    }
}
