// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the SDK's entry point; its services are answered by LocalServer.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    // Kept as set; nothing reaches this device from other accounts, so no notification is ever shown.
    private static boolean notificationOn = true;
    private static StatusBarNotificationConfig notificationConfig;

    /** With a login info the account is logged in at once (an automatic login); the options change nothing here. */
    public static void init(Context ctx, LoginInfo info, SDKOptions options) {
        if (info != null) LocalServer.INSTANCE.loginNow(info);
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(LocalServer.INSTANCE);
    }

    public static StatusCode getStatus() {
        return LocalServer.INSTANCE.status;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }
}
