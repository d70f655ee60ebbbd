package com.app.jianguyu.jiangxidangjian.cc.chat.nim;

import android.content.Context;

import com.app.jianguyu.jiangxidangjian.cc.chat.nim.preference.Preferences;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The chat module's context and the logged-in IM account.
 */
public class DemoCache {
    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context == null ? null : context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    /** Kept for the next start, when the SDK logs in by itself with the stored token. */
    public static void setAccount(String account) {
        DemoCache.account = account;
        if (context != null) Preferences.saveUserAccount(account);
    }

    /** The default status-bar notification settings. */
    public static StatusBarNotificationConfig getNotificationConfig() {
        if (notificationConfig == null) notificationConfig = new StatusBarNotificationConfig();
        return notificationConfig;
    }
}
