/*
 * Formats a millisecond time, or the current time, as text in a given pattern, and every method
 * ends in PickUtils.DateFormatter. getCurrentTime, formatCurrentTime and getCurrentTimeString all
 * pass through formatNow, so they format the same way.
 */
package com.app.jianguyu.jiangxidangjian.pick.util;

import com.app.jianguyu.jiangxidangjian.pick.PickUtils;

/**
 * 毫秒时间转文字
 */
public class DateFormatter {

    public static String format(long millis, String pattern) {
        return PickUtils.DateFormatter.format(millis, pattern);
    }

    public static String formatNow(String pattern) {
        return PickUtils.DateFormatter.formatNow(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    // usable in file names, e.g. 20240501103000
    public static String getCurrentTimeString() {
        return formatNow("yyyyMMddHHmmss");
    }
}
