/*
 * Multiplies dp by display density, e.g. 10 dp at density 3 gives 30 px.
 */
package com.app.jianguyu.jiangxidangjianOld.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DisplayUtil {

    public static float dp2px(Context context, float dp) {
        return DensityUtil2.dp2px(context, dp);
    }
}
