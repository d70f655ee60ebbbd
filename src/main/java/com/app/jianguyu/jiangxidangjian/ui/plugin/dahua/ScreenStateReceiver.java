/*
 * Registered by DahuaPlugin for screen-on and unlock; each broadcast re-checks for a pending
 * incoming call using the application context.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin.dahua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.BaseApplication;

public class ScreenStateReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        DahuaPlugin.showIncomingCallIfActive(BaseApplication.getInstance());
    }

}
