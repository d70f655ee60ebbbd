package com.app.jianguyu.jiangxidangjianOld.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time as digits (yyyyMMddHHmmss), used in upload keys and notice ids. The screens
 * call it under several names.
 */
public class TimeUtils {

    public static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    public static String nowString() {
        return now();
    }

    public static String getDateString() {
        return now();
    }

    public static String getTimestamp() {
        return now();
    }

    public static String getTimeStamp() {
        return now();
    }

    public static String getCurrentTime() {
        return now();
    }

    public static String getCurrentDate() {
        return now();
    }

    public static String getFormattedTime() {
        return now();
    }
}
