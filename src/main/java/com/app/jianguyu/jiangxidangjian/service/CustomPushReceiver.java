/*
 * Handles JPush broadcasts only after EntryManager.dispatchReceive reports true, with a receiver
 * built from a class name in an older package passed along. It then branches on the intent action.
 * Registration ids, custom messages, rich push callbacks and connection changes are only logged.
 * For notifications received or opened, it reads the stored badge count from SharedStorage and
 * passes an adjusted count to JPushHelper.updateBadge. When a notification is opened, its extras
 * are also handed to JPushHelper to navigate.
 */
package com.app.jianguyu.jiangxidangjian.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.jianguyu.jiangxidangjian.common.session.JPushHelper;
import com.app.jianguyu.jiangxidangjian.common.entry.EntryManager;
import com.evverio.component.storage.SharedStorage;
import com.orhanobut.logger.Logger;

/**
 * 自定义接收器
 */
public class CustomPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EntryManager entryManager = new EntryManager();
        entryManager.dispatchReceive(context, intent, EntryManager.createReceiver("com.app.jianguyu.jiangxidangjianOld.service.MyJPushReceiver"), (result, realPkg) -> {
            // When the dispatch result is false, the broadcast is ignored entirely.
            if (result) {


                // Each branch reads only the extra keys that belong to its own action.
                Bundle bundle = intent.getExtras();

                if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                    Logger.d("[CustomPushReceiver] \u63a5\u6536Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

                } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                    Logger.d("[CustomPushReceiver] \u63a5\u6536\u5230\u63a8\u9001\u4e0b\u6765\u7684\u81ea\u5b9a\u4e49\u6d88\u606f: " + bundle.getString("cn.jpush.android.MESSAGE"));

                } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                    Logger.d("[CustomPushReceiver] \u63a5\u6536\u5230\u63a8\u9001\u4e0b\u6765\u7684\u901a\u77e5");
                    // Each received notification adds one to the stored count, for example 3
                    // becomes 4.
                    int badge = SharedStorage.getInstance().getInt("badge") + 1;
                    JPushHelper.updateBadge(context, badge);

                } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                    Logger.d("[CustomPushReceiver] \u7528\u6237\u70b9\u51fb\u6253\u5f00\u4e86\u901a\u77e5");
                    int oldBadge = SharedStorage.getInstance().getInt("badge");
                    // Opening a notification subtracts one but never goes below zero. For example,
                    // a stored 0 gives -1, which is passed as 0.
                    int newBadge = oldBadge - 1;
                    JPushHelper.updateBadge(context, newBadge > 0 ? newBadge : 0);

                    JPushHelper jPushHelper = new JPushHelper(context, false);
                    // The same bundle of push extras is what JPushHelper uses to decide where to
                    // jump.
                    jPushHelper.jumpFromPush(context, bundle);

                } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                    Logger.d("[CustomPushReceiver] \u7528\u6237\u6536\u5230\u5230RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

                } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                    // If the extra is missing, the state defaults to false.
                    boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                    Logger.i("[CustomPushReceiver]" + intent.getAction() + " connected state change to " + connected);

                } else {
                    // Any action not listed above is only logged.
                    Logger.d("[CustomPushReceiver] Unhandled intent - " + intent.getAction());

                }
            }
        });

    }


}
