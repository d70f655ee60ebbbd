/*
 * Gives the current time as text in the given pattern, leaving the formatting to
 * PickUtils.DateFormatter.formatNow.
 */
package com.app.jianguyu.jiangxidangjian.pick.format;

import com.app.jianguyu.jiangxidangjian.pick.PickUtils;

/**
 * 当前时间的文字
 */
public class DateFormatter {

    public static String getCurrentTime(String pattern) {
        return PickUtils.DateFormatter.formatNow(pattern);
    }
}
