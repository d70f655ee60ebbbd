package com.evverio.component.utils;

import java.util.Locale;

/**
 * Durations as text.
 */
public class TimeUtils {
    /**
     * Milliseconds as "HH:mm:ss", or "mm:ss" under an hour; negative counts as 0.
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }
}
