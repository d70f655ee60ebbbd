package com.app.jianguyu.jiangxidangjian.util;

import android.text.TextUtils;

/**
 * Tells web addresses from route paths.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) return false;
        String lower = text.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
