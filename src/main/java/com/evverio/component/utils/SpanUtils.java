/*
 * Builds spannable copies of a text with foreground colour spans over keyword matches or digit
 * runs. The characters of the text are never changed, and each method returns a new builder even
 * when nothing matches.
 */
package com.evverio.component.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colour highlights for search results and counts. A null text gives an empty result.
 */
public class SpanUtils {

    private static void color(SpannableStringBuilder sb, int color, int start, int end) {
        // Exclusive-exclusive flags stop text inserted later at either edge from taking the
        // colour.
        sb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Every occurrence of the keyword.
     */
    public static SpannableStringBuilder highlightAll(int color, String text, String keyword) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyword)) {
            int index = text.indexOf(keyword);
            while (index >= 0) {
                color(sb, color, index, index + keyword.length());
                // The search resumes after the end of each match, so matches never overlap: in
                // "aaa" the keyword "aa" colours only the first two characters.
                index = text.indexOf(keyword, index + keyword.length());
            }
        }
        return sb;
    }

    /**
     * Only the first occurrence of the keyword.
     */
    public static SpannableStringBuilder highlightFirstSnippet(int color, String text, String keyword) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyword)) {
            int index = text.indexOf(keyword);
            if (index >= 0) {
                color(sb, color, index, index + keyword.length());
            }
        }
        return sb;
    }

    /**
     * The first occurrence of each pattern, searched from the end of the previous one.
     */
    public static SpannableStringBuilder highlightPatterns(int color, String text, String... patterns) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text)) {
            return sb;
        }
        int from = 0;
        for (String p : patterns) {
            if (TextUtils.isEmpty(p)) {
                continue;
            }
            // Searching from the end of the previous match keeps repeated patterns in order. When
            // a pattern is not found there, the search falls back to the whole text, e.g. patterns
            // "b", "a" on "a-b": b is at 2, there is no a after 3, so the a at 0 is coloured.
            int index = text.indexOf(p, from);
            if (index < 0) {
                index = text.indexOf(p);
            }
            if (index >= 0) {
                color(sb, color, index, index + p.length());
                from = index + p.length();
            }
        }
        return sb;
    }

    /**
     * Every run of digits from startIndex on (e.g. the count after "name:").
     */
    public static SpannableStringBuilder highlightNumbers(int startIndex, int color, String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null) {
            return sb;
        }
        // A negative start is clamped to 0, and a start past the end colours nothing.
        int i = Math.max(0, startIndex);
        while (i < text.length()) {
            if (Character.isDigit(text.charAt(i))) {
                int end = i;
                // A run starts at a digit and extends through digits and dots, so "v1.2.3" colours
                // "1.2.3", and the trailing dot in "5." is included.
                while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == '.')) {
                    end++;
                }
                color(sb, color, i, end);
                i = end;
            } else {
                i++;
            }
        }
        return sb;
    }
}
