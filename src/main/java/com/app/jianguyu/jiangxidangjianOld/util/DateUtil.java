package com.app.jianguyu.jiangxidangjianOld.util;

/**
 * Formats a time in milliseconds.
 */
public class DateUtil {

    public static String formatDate(long millis, String pattern) {
        return DateUtils2.format(millis, pattern);
    }
}
