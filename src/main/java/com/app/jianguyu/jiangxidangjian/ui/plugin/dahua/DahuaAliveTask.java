/*
 * Keep-alive task gated by the stored dispatch-user flag. On start it binds to the plugin's remote
 * service. On each poll it re-acquires the plugin and, once the binding is live, makes one remote
 * call through the record manager.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin.dahua;

import android.app.Service;
import android.os.RemoteException;

import com.app.jianguyu.jiangxidangjian.service.IAliveTask;
import com.evverio.component.utils.DLLog;

public class DahuaAliveTask implements IAliveTask {

    /**
     * Counts polling calls across all instances; used only in the log line.
     */
    public static int pollCount = 0;

    @Override
    public void start(Service context) {

        if (DahuaPlugin.isDispatchUser()) {
            DahuaPlugin.acquire(context);
        }
    }

    @Override
    public void polling(Service context) {

        pollCount ++;

        if (DahuaPlugin.isDispatchUser()) {

            DahuaPlugin dahuaPlugin = DahuaPlugin.acquire(context);
            DLLog.e("LeAliveTask", "startLeanWork dahuaPlugin" + pollCount);

            // Binding is asynchronous, so a tick that has just started a bind may see false here,
            // and the remote call then waits for a later tick.
            if (dahuaPlugin.isServiceConnected()) {
                try {
                    DLLog.e("LeAliveTask", "startLeanWork poll...");
                    dahuaPlugin.getRecordManager().getPhoneInfo("110");
                } catch (RemoteException e) {
                    DLLog.e("LeAliveTask", "polling.." + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }
}
