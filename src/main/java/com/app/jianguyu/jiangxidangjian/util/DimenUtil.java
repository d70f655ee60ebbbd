/*
 * Converts dp to whole pixels through DensityUtil2.dp2px, which rounds half up.
 */
package com.app.jianguyu.jiangxidangjian.util;

import android.content.Context;

/**
 * dp to pixels.
 */
public final class DimenUtil {

    private DimenUtil() {
    }

    public static int toPx(Context context, float dp) {
        return DensityUtil2.dp2px(context, dp);
    }
}
