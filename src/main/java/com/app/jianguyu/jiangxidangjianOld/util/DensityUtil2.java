package com.app.jianguyu.jiangxidangjianOld.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

/**
 * Screen size and dp to pixel conversion.
 */
public class DensityUtil2 {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Width (x) and height (y) of the activity's display in pixels. */
    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
