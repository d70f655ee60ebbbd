/*
 * Delegates to SpanUtils.highlightAll, so every non-overlapping occurrence of the keyword is
 * coloured.
 */
package com.evverio.component.utils;

import android.text.SpannableStringBuilder;

/**
 * Keyword highlight of a title.
 */
public class TextHighlightUtil {
    public static SpannableStringBuilder highlight(int color, String text, String keyword) {
        return SpanUtils.highlightAll(color, text, keyword);
    }
}
