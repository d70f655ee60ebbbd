package com.app.jianguyu.jiangxidangjian.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

/**
 * dp to pixels and the screen size.
 */
public final class DensityUtil2 {

    private DensityUtil2() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Width (x) and height (y) of the screen in pixels. */
    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
