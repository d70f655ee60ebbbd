/*
 * Each method checks AppConfig.debug at call time; debug and log behave the same as d.
 */
package com.app.jianguyu.jiangxidangjianOld.util;

import android.util.Log;

import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;

/**
 * Logcat output of the older version, written only in debug builds.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text null, so a null msg is logged as that
        // text rather than passed to Log.
        if (AppConfig.debug) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (AppConfig.debug) Log.i(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        if (AppConfig.debug) Log.v(tag, String.valueOf(msg));
    }
}
