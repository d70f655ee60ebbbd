/*
 * Converts dp and sp to pixels with the display metrics and reports the screen size. For callers
 * that pass a non-activity context, it uses the size last measured from an activity.
 */
package com.evverio.component.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * dp/sp to px and screen size.
 */
public class DensityUtils {
    private static int screenWidth;
    private static int screenHeight;

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sp sizes grow with the system text
        // size.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    /**
     * Screen size in px (x width, y height).
     */
    public static Point getScreenSize(Context context) {
        Point point = new Point();
        // The cached size is used only after setupScreen has stored a positive width, and only for
        // non-activity contexts; an activity is always measured afresh.
        if (screenWidth > 0 && !(context instanceof Activity)) {
            point.set(screenWidth, screenHeight);
            return point;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getSize(point);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
        }
        return point;
    }

    /**
     * Records the activity's screen size, used for non-activity contexts.
     */
    public static void setupScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        Point p = getScreenSize(activity);
        // The cache keeps whatever size this call saw until it is called again.
        screenWidth = p.x;
        screenHeight = p.y;
    }

}
