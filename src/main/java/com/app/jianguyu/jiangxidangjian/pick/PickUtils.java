/*
 * Date formatting helpers for the pickers. Each call builds a new SimpleDateFormat in the default
 * locale and time zone, and the wrappers only forward to format or formatNow.
 */
package com.app.jianguyu.jiangxidangjian.pick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 选择器用到的工具
 */
public class PickUtils {

    /**
     * 把毫秒时间按格式转成文字
     */
    public static class DateFormatter {

        public static String format(long millis, String pattern) {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        }

        public static String formatDate(long millis, String pattern) {
            return format(millis, pattern);
        }

        // a day's first second, e.g. "2024-05-01 00:00:00" for pattern yyyy-MM-dd
        public static String formatStartTime(long millis, String pattern) {
            // The suffix is appended as is, so the pattern should hold the date only; yyyy-MM-dd
            // HH:mm would give two times.
            return format(millis, pattern) + " 00:00:00";
        }

        // a day's last second, e.g. "2024-05-01 23:59:59"
        public static String formatEndTime(long millis, String pattern) {
            return format(millis, pattern) + " 23:59:59";
        }

        /**
         * Uses the device clock at the moment of the call.
         */
        public static String formatNow(String pattern) {
            return format(System.currentTimeMillis(), pattern);
        }

        public static String getCurrentTime(String pattern) {
            return formatNow(pattern);
        }

        public static String formatCurrentTime(String pattern) {
            return formatNow(pattern);
        }

        // no time picked (0) gives an empty text
        public static String normalizeDate(long millis, String pattern) {
            // Negative values also count as unset and give an empty text.
            return millis <= 0 ? "" : format(millis, pattern);
        }
    }
}
