/*
 * Checks again for an incoming call whenever PhoneRecordPlugin's registered receiver gets a
 * screen-on or user-present broadcast.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.plugin.dahua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.BaseApplication;

public class ScreenStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 开屏状态时解锁后判断是否有来电
        PhoneRecordPlugin.showIncomingCallIfAny(BaseApplication.getInstance());
    }
}
