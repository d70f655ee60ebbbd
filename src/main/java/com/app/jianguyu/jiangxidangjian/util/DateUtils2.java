/*
 * Every parse goes through stringToDate, which tries the caller's pattern and then a fixed list,
 * strictly and in order. parseTime and toMillis turn the result into milliseconds, with 0 on
 * failure. Every formatter ends in formatMillis with the China locale. formatTime chooses between
 * relative list text and a span of days, hours and minutes. Many public methods only delegate
 * under other names.
 */
package com.app.jianguyu.jiangxidangjian.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date parsing and the date texts of the lists.
 */
public final class DateUtils2 {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {DEFAULT_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};
    /**
     * A 365-day year; values below it are read as spans, not moments.
     */
    private static final long YEAR_MILLIS = 365L * 24 * 3600 * 1000;

    private DateUtils2() {
    }

    /** Parses with the pattern, then with the usual server patterns; null when none fits. */
    public static Date stringToDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) return null;
        List<String> patterns = new ArrayList<>();
        // The caller's pattern goes first; if it is also in PATTERNS it is simply tried twice.
        if (pattern != null) patterns.add(pattern);
        for (String p : PATTERNS) patterns.add(p);
        for (String p : patterns) {
            try {
                // A fresh format per attempt. Non-lenient mode rejects out-of-range fields such as
                // month 13. The longer patterns come first, so a time part is read whenever one is
                // present.
                SimpleDateFormat format = new SimpleDateFormat(p, Locale.CHINA);
                format.setLenient(false);
                // The first pattern that parses wins; a failure falls through to the next one.
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static Date parseDate(String text) {
        return stringToDate(text, DEFAULT_PATTERN);
    }

    /** Milliseconds of the time text, 0 when it does not parse. */
    public static long parseTime(String text, String pattern) {
        Date date = stringToDate(text, pattern);
        // 0 stands for failure, so it cannot be told apart from the epoch itself.
        return date == null ? 0 : date.getTime();
    }

    public static long parseTime(String text) {
        return parseTime(text, DEFAULT_PATTERN);
    }

    public static long toMillis(String text, String pattern) {
        return parseTime(text, pattern);
    }

    public static long toMillis(String text) {
        return parseTime(text, DEFAULT_PATTERN);
    }

    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatNow(String pattern) {
        return formatMillis(System.currentTimeMillis(), pattern);
    }

    public static String formatToday(String pattern) {
        return formatNow(pattern);
    }

    public static String dateToString(Date date) {
        return date == null ? "" : formatMillis(date.getTime(), "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(Date date) {
        return date == null ? "" : formatMillis(date.getTime(), "yyyy-MM-dd");
    }

    /** Re-writes a date text in another pattern; the text itself when it does not parse. */
    public static String convertFormat(String text, String fromPattern, String toPattern) {
        Date date = stringToDate(text, fromPattern);
        // Text that does not parse comes back unchanged, and null becomes "".
        return date == null ? (text == null ? "" : text) : formatMillis(date.getTime(), toPattern);
    }

    public static String convertDate(String text, String fromPattern, String toPattern) {
        return convertFormat(text, fromPattern, toPattern);
    }

    /**
     * A moment as the lists show it: HH:mm today, 昨天, MM-dd this year, else yyyy-MM-dd. A value
     * shorter than a year is a span of time (a remaining time) and reads as 天/小时/分钟.
     */
    public static String formatTime(long time) {
        // For example, 5,400,000 ms (90 minutes) is below a year and reads "1小时30分钟".
        if (time < YEAR_MILLIS) {
            return formatSpan(time);
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) return formatMillis(time, "yyyy-MM-dd");
        // Difference in day of year within the same year. A later moment this year gives a
        // negative count and falls through to MM-dd.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) return formatMillis(time, "HH:mm");
        if (days == 1) return "昨天";
        return formatMillis(time, "MM-dd");
    }

    public static String formatTime(String text) {
        Date date = stringToDate(text, DEFAULT_PATTERN);
        return date == null ? (text == null ? "" : text) : formatTime(date.getTime());
    }

    private static String formatSpan(long millis) {
        // Zero or negative spans read "0分钟".
        if (millis <= 0) return "0分钟";
        long minutes = millis / 60000;
        long days = minutes / (24 * 60);
        // 1500 minutes gives days 1 and hours 1, so "1天1小时"; leftover minutes are dropped once
        // days > 0.
        long hours = minutes / 60 % 24;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (hours > 0) sb.append(hours).append("小时");
        // 120 minutes reads "2小时", 150 reads "2小时30分钟", and 30 reads "30分钟".
        if (days == 0 && (hours == 0 || minutes % 60 > 0)) sb.append(minutes % 60).append("分钟");
        return sb.toString();
    }

    /** Minutes of study as "2小时5分钟" / "45分钟". */
    public static String formatDuration(long minutes) {
        // 125 gives "2小时5分钟"; whole hours keep the zero, so 120 gives "2小时0分钟".
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The months from start to end ("yyyy-MM"), both included. */
    public static List<String> getMonthList(String startMonth, String endMonth) {
        List<String> months = new ArrayList<>();
        Date start = stringToDate(startMonth, "yyyy-MM");
        Date end = stringToDate(endMonth, "yyyy-MM");
        // A bound that does not parse gives an empty list, and so does a start after the end.
        if (start == null || end == null) return months;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // Each pass adds one month from the parsed first day of the month, so a start two months
        // before the end yields three entries.
        while (!calendar.getTime().after(end)) {
            months.add(formatMillis(calendar.getTimeInMillis(), "yyyy-MM"));
            calendar.add(Calendar.MONTH, 1);
        }
        return months;
    }
}
