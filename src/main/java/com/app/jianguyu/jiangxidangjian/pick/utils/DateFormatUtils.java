/*
 * Formats a millisecond time in a pattern through DateFormatter in this same package.
 */
package com.app.jianguyu.jiangxidangjian.pick.utils;

/**
 * 毫秒时间转文字
 */
public class DateFormatUtils {

    public static String format(long millis, String pattern) {
        return DateFormatter.format(millis, pattern);
    }
}
