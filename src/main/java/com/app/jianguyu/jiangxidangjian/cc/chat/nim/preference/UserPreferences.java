/*
 * Reads and writes the user's IM notification settings in the same preferences file as
 * Preferences. The status-bar config is stored as one comma-joined string of ring, vibrate and
 * showBadge.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.preference;

import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_CONFIG = "status_bar_config";

    public static boolean getNotificationToggle() {
        // Notifications count as on until the toggle is saved otherwise.
        return Preferences.getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /** Null until a config was saved. */
    public static StatusBarNotificationConfig getStatusConfig() {
        String saved = Preferences.getSharedPreferences().getString(KEY_STATUS_BAR_CONFIG, null);
        if (saved == null) return null;
        // The saved form has three flags in the order ring, vibrate, showBadge, e.g.
        // "true,false,true". Fewer parts throw ArrayIndexOutOfBoundsException.
        String[] flags = saved.split(",");
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // parseBoolean ignores case and yields false for any text other than "true".
        config.ring = Boolean.parseBoolean(flags[0]);
        config.vibrate = Boolean.parseBoolean(flags[1]);
        config.showBadge = Boolean.parseBoolean(flags[2]);
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        SharedPreferences.Editor editor = Preferences.getSharedPreferences().edit();
        // Only these three flags are saved; other fields of the config are not stored.
        editor.putString(KEY_STATUS_BAR_CONFIG, config.ring + "," + config.vibrate + "," + config.showBadge).apply();
    }
}
