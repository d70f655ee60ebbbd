package com.app.jianguyu.jiangxidangjianOld.util;

import android.os.SystemClock;

/**
 * Tells a repeated tap apart from a new one, so that a double tap does not act twice.
 */
public class ClickUtils {

    private static long lastClick;

    /** True when the previous call was less than 1 second ago. */
    public static synchronized boolean isFastClick() {
        return within(1000);
    }

    /** True when the previous call was less than half a second ago. */
    public static synchronized boolean isFastDoubleClick() {
        return within(500);
    }

    private static boolean within(long millis) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClick != 0 && now - lastClick < millis;
        lastClick = now;
        return fast;
    }
}
