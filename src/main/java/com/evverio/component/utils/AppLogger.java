/*
 * Wraps android.util.Log with two filters. Every call returns silently when
 * Component.getOriginalHttpHost() equals "formal". Otherwise each method compares the shared
 * static logLevel against a threshold one step below its own level. With the default of Log.WARN
 * only logError writes, and lowering logLevel to Log.INFO lets logWarn through as well. A null tag
 * or message is dropped in every method.
 */
package com.evverio.component.utils;

import android.util.Log;

import com.evverio.component.base.Component;

public class AppLogger {
    public static int logLevel = Log.WARN;


    public static void logDebug(String TAG, String message) {
            if (Component.getOriginalHttpHost().equals("formal")) {
                return;
            }
            if (logLevel <= Log.VERBOSE && TAG != null && message != null)
                Log.d(TAG, message);
    }

    public static void logInfo(String TAG, String message) {
            if (Component.getOriginalHttpHost().equals("formal")) {
                return;
            }
            if (logLevel <= Log.DEBUG && TAG != null && message != null)
                Log.i(TAG, message);
    }

    public static void logWarn(String TAG, String message) {
            if (Component.getOriginalHttpHost().equals("formal")) {
                return;
            }
            if (logLevel <= Log.INFO && TAG != null && message != null)
                Log.w(TAG, message);
    }

    public static void logError(String TAG, String message) {
            if (Component.getOriginalHttpHost().equals("formal")) {
                return;
            }
            if (logLevel <= Log.WARN && TAG != null && message != null)
                Log.e(TAG, message);
    }


}
