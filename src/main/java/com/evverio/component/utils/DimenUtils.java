/*
 * Converts dp to pixels as a float using the display density.
 */
package com.evverio.component.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DimenUtils {

    public static float dpToPxFloat(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The 0.5 is added but never truncated, so 10 dp at density 2 returns 20.5, not 20.
        float px = dp * (metrics.density) + 0.5f;
        return px;
    }

}
