// Stand-in for RePlugin (com.qihoo360.replugin.component.service): starts or binds a plug-in's
// service; a plug-in that is not installed has none.
package com.qihoo360.replugin.component.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.qihoo360.replugin.RePlugin;

public class PluginServiceClient {
    public static ComponentName startService(Context context, Intent intent) {
        return installed(intent) ? context.startService(intent) : null;
    }

    public static boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        return installed(intent) && context.bindService(intent, connection, flags);
    }

    private static boolean installed(Intent intent) {
        return intent.getComponent() != null && RePlugin.isPluginInstalled(intent.getComponent().getPackageName());
    }
}
