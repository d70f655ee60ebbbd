package com.app.jianguyu.jiangxidangjianOld.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Date helpers of the older screens. Date strings are read as yyyy-MM-dd[ HH:mm[:ss]]. */
public class DateUtils2 {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Parses a date string by the known patterns; null when none fits. */
    public static Date parse(String text) {
        if (text == null) return null;
        for (String p : PATTERNS) {
            if (text.length() != p.length()) continue;
            try {
                return new SimpleDateFormat(p, Locale.getDefault()).parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** The day part (yyyy-MM-dd) of a date string. */
    public static String formatDate(String text) {
        return formatDate(text, "yyyy-MM-dd");
    }

    public static String formatDate(String text, String pattern) {
        Date d = parse(text);
        return d == null ? (text == null ? "" : text) : new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
    }

    public static String formatDate(String text, String inPattern, String outPattern) {
        try {
            Date d = new SimpleDateFormat(inPattern, Locale.getDefault()).parse(text);
            return new SimpleDateFormat(outPattern, Locale.getDefault()).format(d);
        } catch (Exception e) {
            return text;
        }
    }

    /** A time span in milliseconds as hours and minutes, e.g. 5,400,000 -> "1小时30分钟". */
    public static String formatDuration(long millis) {
        long minutes = millis / 60000;
        long hours = minutes / 60;
        return hours > 0 ? hours + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
    }

    public static String formatNow(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /** 刚刚 / n分钟前 / n小时前 / n天前, and the date after a week. */
    public static String formatRelativeTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60000L) return "刚刚";
        if (diff < 3600000L) return diff / 60000L + "分钟前";
        if (diff < 86400000L) return diff / 3600000L + "小时前";
        if (diff < 7 * 86400000L) return diff / 86400000L + "天前";
        return formatDate(millis);
    }

    /** A date string shown to the minute (yyyy-MM-dd HH:mm). */
    public static String formatTime(String text) {
        return formatDate(text, "yyyy-MM-dd HH:mm");
    }

    public static String longToTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** The day of a date string (yyyy-MM-dd...), 0 when it can't be read. */
    public static int getToday(String text) {
        Date d = parse(text);
        if (d == null) return 0;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /** True when the date string falls on this device's today. */
    public static boolean isToday(String text) {
        Date d = parse(text);
        return d != null && isSameDay(d.getTime(), System.currentTimeMillis());
    }

    /** The months (yyyy-MM) from start to end, both included; empty when either can't be read. */
    public static List<String> getMonthList(String start, String end) {
        List<String> list = new ArrayList<>();
        Date s = parse(start), e = parse(end);
        if (s == null || e == null) return list;
        Calendar c = Calendar.getInstance();
        c.setTime(s);
        c.set(Calendar.DAY_OF_MONTH, 1);
        String last = format(e.getTime(), "yyyy-MM");
        while (list.size() < 1200) {
            String m = format(c.getTimeInMillis(), "yyyy-MM");
            if (m.compareTo(last) > 0) break;
            list.add(m);
            c.add(Calendar.MONTH, 1);
        }
        return list;
    }

    /** True when both times fall on the same calendar day of this device. */
    public static boolean isSameDay(long millis1, long millis2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(millis1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(millis2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
