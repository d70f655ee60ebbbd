package com.app.jianguyu.jiangxidangjianOld.ui.plugin;

import android.app.Service;

import com.app.jianguyu.jiangxidangjianOld.ui.plugin.dahua.PhoneRecordPlugin;
import com.app.jianguyu.jiangxidangjianOld.util.DLLog;

/** Work of the keep-alive service: keeps the dispatch user's phone-record plug-in bound. */
public class PluginAliveWorker {

    public void onServiceAttached(Service service) {
        if (PhoneRecordPlugin.isDispatchUser()) {
            PhoneRecordPlugin.obtainInstance(service);
        }
    }

    /** Called on each poll; binds again when the plug-in's service was lost. */
    public void onServiceDetached(Service service) {
        if (PhoneRecordPlugin.isDispatchUser() && !PhoneRecordPlugin.obtainInstance(service).isBound()) {
            DLLog.e("PluginAliveWorker", "rebinding plugin service");
        }
    }
}
