/*
 * Each method builds the main intent with mainIntent and starts it either alone or beneath one
 * further intent.
 */
package com.app.jianguyu.jiangxidangjianOld.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the older main screen (optionally on a tab) from outside an activity, e.g. a push notice,
 * and a screen on top of it.
 */
public class NavigationUtil {

    private static final String MAIN = "com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity";
    // MainActivity.MOVE_POSITION
    private static final String MOVE_POSITION = "move_to_position";

    /**
     * NEW_TASK allows starting from a context that is not an activity; CLEAR_TOP with SINGLE_TOP
     * reuses a running main screen and closes the screens above it. A negative position adds no
     * tab extra.
     */
    private static Intent mainIntent(Context context, int position) {
        Intent main = new Intent().setClassName(context, MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (position >= 0) {
            main.putExtra(MOVE_POSITION, position);
        }
        return main;
    }

    public static void openMain(Context context) {
        context.startActivity(mainIntent(context, -1));
    }

    public static void openMainTab(Context context, int position) {
        context.startActivity(mainIntent(context, position));
    }

    public static void openIntent(Context context, Intent intent) {
        // startActivities stacks the given intent on top of the main screen, so leaving it goes
        // back to main.
        context.startActivities(new Intent[]{mainIntent(context, -1), intent});
    }

    public static void openMainTabWithIntent(Context context, int position, Intent intent) {
        context.startActivities(new Intent[]{mainIntent(context, position), intent});
    }
}
