package com.evverio.component.status;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages drawn under a transparent status bar.
 */
public class StatusBarUtil {
    /**
     * Makes the bar transparent (dark icons) and moves the view down by the bar's height.
     */
    public static void fitStatusBar(Activity activity, View view) {
        StatusBarUtils.setStatusBar(activity, true);
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.topMargin += StatusBarUtils.getStatusBarHeight(activity);
            view.setLayoutParams(lp);
        }
    }
}
