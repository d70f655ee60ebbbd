// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.common.util.sys): time formatting.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String getTimeString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getDateTimeString(long millis, String pattern) {
        return getTimeString(millis, pattern);
    }

    /** The current time as a file-name-safe stamp, to the second. */
    public static String getDate() {
        return getTimeString(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }
}
