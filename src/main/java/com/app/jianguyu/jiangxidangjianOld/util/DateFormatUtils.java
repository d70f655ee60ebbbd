package com.app.jianguyu.jiangxidangjianOld.util;

/**
 * Formats a time in milliseconds.
 */
public class DateFormatUtils {

    public static String format(long millis, String pattern) {
        return DateUtils2.format(millis, pattern);
    }
}
