/*
 * Converts between millisecond times and text. Formatting goes to PickUtils.DateFormatter, while
 * parse uses SimpleDateFormat directly. formatNow and getCurrentTime both pass through
 * format(pattern), which reads the clock once per call through now(). formatStart and formatEnd
 * hand a time to PickUtils' start and end formatters.
 */
package com.app.jianguyu.jiangxidangjian.pick.utils;

import com.app.jianguyu.jiangxidangjian.pick.PickUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 毫秒时间与文字互转
 */
public class DateFormatter {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String format(long millis, String pattern) {
        return PickUtils.DateFormatter.format(millis, pattern);
    }

    // the current time
    public static String format(String pattern) {
        return format(now(), pattern);
    }

    public static String formatNow(String pattern) {
        return format(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return format(pattern);
    }

    public static String formatStart(long millis, String pattern) {
        return PickUtils.DateFormatter.formatStartTime(millis, pattern);
    }

    public static String formatEnd(long millis, String pattern) {
        return PickUtils.DateFormatter.formatEndTime(millis, pattern);
    }

    // text that does not fit the pattern gives the current time
    public static Date parse(String text, String pattern) {
        try {
            // A new SimpleDateFormat is made on each call, so no formatter state is shared between
            // callers. The default locale decides how names in the pattern are read.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            // The fallback is the moment of the failure, e.g. text "abc" with pattern "yyyy-MM-dd"
            // gives the current time.
            return new Date();
        }
    }
}
