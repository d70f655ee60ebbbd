package com.app.jianguyu.jiangxidangjianOld.util;

import android.util.Log;

import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;

/**
 * Error log of the keep-alive service, written only in debug builds.
 */
public class DLLog {

    public static void e(String tag, String msg) {
        if (AppConfig.debug) Log.e(tag, msg);
    }
}
