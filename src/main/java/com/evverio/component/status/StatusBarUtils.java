/*
 * Sets an activity window's status bar colour, icon contrast and full-screen flag. setColor and
 * setStatusBar both clear translucent status, turn on system bar background drawing, set a colour
 * and then set icon contrast through setIconsDark. setStatusBar also lays content out under the
 * bar. Most public methods are aliases that pass true (dark icons) or false (light icons) to
 * setIconsDark. The full-screen helpers toggle FLAG_FULLSCREEN.
 */
package com.evverio.component.status;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, icon colour ("dark text" = dark icons for light bars) and full screen.
 */
public class StatusBarUtils {

    /**
     * Dark icons (light status bar) on or off, other flags kept.
     */
    private static void setIconsDark(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes: it is ORed in for dark icons and masked out for
        // light icons, leaving every other visibility bit as it was.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * No null check is made here, so the activity must not be null.
     */
    public static void setColor(Activity activity, int color, boolean darkText) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when translucent status is off and system bar
        // backgrounds are drawn, so both flags are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setIconsDark(activity, darkText);
    }

    /**
     * Transparent status bar with the content laid out under it.
     */
    public static void setStatusBar(Activity activity, boolean darkText) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // The OR only adds the bits: LAYOUT_FULLSCREEN draws content under the bar, and
        // LAYOUT_STABLE keeps the insets steady. No bit set earlier is cleared.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setIconsDark(activity, darkText);
    }

    public static void setStatusBar(Activity activity) {
        setStatusBar(activity, true);
    }

    public static void initStatusBar(Activity activity) {
        setStatusBar(activity, true);
    }

    public static void setImmersive(Activity activity) {
        // Transparent bar with light icons, since darkText is false.
        setStatusBar(activity, false);
    }

    /**
     * White bar with dark icons, the default of every page.
     */
    public static void setWhiteBar(Activity activity) {
        setColor(activity, Color.WHITE, true);
    }

    public static void setDarkText(Activity activity) {
        setIconsDark(activity, true);
    }

    public static void setLightText(Activity activity) {
        setIconsDark(activity, false);
    }

    /**
     * "Light mode" here means dark icons for a light bar.
     */
    public static void setLightMode(Activity activity) {
        setIconsDark(activity, true);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setIconsDark(activity, light);
    }

    /**
     * Light icons, the opposite of setStatusBarDarkMode.
     */
    public static void setDarkMode(Activity activity) {
        setIconsDark(activity, false);
    }

    /**
     * dark: a dark bar with light icons; otherwise dark icons.
     */
    public static void setDarkMode(Activity activity, boolean dark) {
        // Inverted: dark true gives setIconsDark(false), so light icons; dark false gives dark
        // icons.
        setIconsDark(activity, !dark);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setIconsDark(activity, light);
    }

    /**
     * Despite the name this gives dark icons, the opposite of setDarkMode(activity).
     */
    public static void setStatusBarDarkMode(Activity activity) {
        setIconsDark(activity, true);
    }

    public static void setStatusBarLightMode(Activity activity) {
        setIconsDark(activity, false);
    }

    public static void setStatusBarMode(Activity activity, boolean darkText) {
        setIconsDark(activity, darkText);
    }

    public static void setStatusBarDark(Activity activity, boolean darkText) {
        setIconsDark(activity, darkText);
    }

    public static void setFullScreen(Activity activity) {
        // No null check is made here; enterFullScreen adds one. The system UI visibility flags
        // from setStatusBar stay untouched.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void enterFullScreen(Activity activity) {
        if (activity != null) {
            setFullScreen(activity);
        }
    }

    public static void exitFullScreen(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void hide(Activity activity) {
        // Alias of enterFullScreen; show undoes it through exitFullScreen.
        enterFullScreen(activity);
    }

    public static void show(Activity activity) {
        exitFullScreen(activity);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status bar height dimension by name. If it isn't found the id is
        // 0 and the method returns 0, so fitStatusBar then adds no margin.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
