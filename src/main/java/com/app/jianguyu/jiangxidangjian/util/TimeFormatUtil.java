package com.app.jianguyu.jiangxidangjian.util;

import java.util.Date;

/**
 * Publish times as a feed shows them.
 */
public final class TimeFormatUtil {

    private TimeFormatUtil() {
    }

    /**
     * With relative: 刚刚, n分钟前, n小时前, 昨天, then the date (MM-dd this year, else yyyy-MM-dd);
     * without it always the date. showTime appends HH:mm to a date.
     */
    public static String formatRelative(long time, boolean showTime, boolean relative) {
        long diff = System.currentTimeMillis() - time;
        if (relative && diff >= 0) {
            if (diff < 60_000) return "刚刚";
            if (diff < 3_600_000) return diff / 60_000 + "分钟前";
            if (diff < 86_400_000 && DateUtils2.formatMillis(time, "yyyyMMdd").equals(DateUtils2.formatNow("yyyyMMdd"))) {
                return diff / 3_600_000 + "小时前";
            }
            if (DateUtils2.formatMillis(time + 86_400_000, "yyyyMMdd").equals(DateUtils2.formatNow("yyyyMMdd"))) {
                return showTime ? "昨天 " + DateUtils2.formatMillis(time, "HH:mm") : "昨天";
            }
        }
        boolean sameYear = DateUtils2.formatMillis(time, "yyyy").equals(DateUtils2.formatNow("yyyy"));
        String pattern = sameYear ? "MM-dd" : "yyyy-MM-dd";
        return DateUtils2.formatMillis(time, showTime ? pattern + " HH:mm" : pattern);
    }

    public static String formatRelative(Date date, boolean showTime, boolean relative) {
        return date == null ? "" : formatRelative(date.getTime(), showTime, relative);
    }
}
