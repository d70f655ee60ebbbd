package com.app.jianguyu.jiangxidangjian.util;

/**
 * Formats a moment in milliseconds with a pattern.
 */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    public static String formatDateTime(long millis, String pattern) {
        return DateUtils2.formatMillis(millis, pattern);
    }
}
