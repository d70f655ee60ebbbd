// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.common.util.sys): screen size and unit conversions.
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size with width as the shorter side, plus density; until init runs, dip2px and sp2px use
 * density 1.
 */
public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;
    private static float density = 1f;
    private static float scaledDensity = 1f;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
        density = dm.density;
        scaledDensity = dm.scaledDensity;
    }

    public static int dip2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * scaledDensity + 0.5f);
    }
}
