/*
 * Reports whether a call comes within 1000 ms of the previous one; every call records its own
 * time, rapid or not.
 */
package com.app.jianguyu.jiangxidangjian.util;

public class ClickThrottle {
    private static long lastClickTime;
    private static int minIntervalMillis = 1000;

    public static boolean isRapidClick() {
        long now = System.currentTimeMillis();
        boolean rapid = now - lastClickTime <= minIntervalMillis;
        lastClickTime = now;
        return rapid;
    }

}
