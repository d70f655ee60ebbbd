package com.app.jianguyu.jiangxidangjianOld.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the older version.
 */
public class DateUtils2 {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** The day of the time, yyyy-MM-dd. */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** Rewrites a date text from one pattern to another; the text itself when it does not parse. */
    public static String formatDate(String text, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(text));
        } catch (ParseException e) {
            return text;
        }
    }

    public static String formatTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String longToTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatNow(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameDay(long first, long second) {
        return format(first, "yyyyMMdd").equals(format(second, "yyyyMMdd"));
    }

    /** A duration in milliseconds as hours, minutes and seconds, e.g. 1小时5分钟. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        if (h > 0) return h + "小时" + m + "分钟";
        if (m > 0) return m + "分钟" + (s > 0 ? s + "秒" : "");
        return s + "秒";
    }
}
