package com.evverio.component.status;

import android.app.Activity;
import android.view.View;

/**
 * Status bar adaptation of full-bleed pages.
 */
public class StatusUtils {
    public static void adaptStatusBar(Activity activity, View topView) {
        StatusBarUtil.fitStatusBar(activity, topView);
    }
}
