package com.app.jianguyu.jiangxidangjianOld.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time conversions of the sign-in and unit screens.
 */
public class DateUtils {

    /** The time of the text in the pattern, or 0 when it does not parse. */
    public static long parseToMillis(String text, String pattern) {
        return StringUtils2.parseTime(text, pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return DateUtils2.format(millis, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }
}
