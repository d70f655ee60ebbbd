/*
 * Shows toasts that are short, long, centred or have an icon. Every variant builds its toast
 * through make, so a null context or null or empty text shows nothing.
 */
package com.evverio.component.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts. A null context or empty text shows nothing.
 */
public class ToastUtils {

    private static Toast make(Context context, CharSequence text, int duration) {
        if (context == null || text == null || text.length() == 0) {
            return null;
        }
        // The application context is preferred so that the toast keeps no reference to an
        // activity.
        return Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, duration);
    }

    private static void show(Toast toast) {
        // Accepts null so callers can pass make's result straight through.
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * show, showToast and showError all give the short toast.
     */
    public static void show(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    public static void showToast(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    public static void showShortToast(Context context, CharSequence text) {
        show(make(context, text, Toast.LENGTH_SHORT));
    }

    public static void showLongToast(Context context, CharSequence text) {
        show(make(context, text, Toast.LENGTH_LONG));
    }

    public static void showLongToastDefault(Context context, CharSequence text) {
        showLongToast(context, text);
    }

    public static void showResultToast(Context context, CharSequence text) {
        showCenteredToast(context, text);
    }

    public static void showError(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    public static void showCenteredToast(Context context, CharSequence text) {
        Toast toast = make(context, text, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showResToast(Context context, int resId) {
        // The context is checked here because getString runs before make's own null test.
        if (context != null) {
            showShortToast(context, context.getString(resId));
        }
    }

    public static void showLongResToast(Context context, int resId) {
        if (context != null) {
            showLongToast(context, context.getString(resId));
        }
    }

    /**
     * Centered toast with the icon above the text.
     */
    public static void showIconToast(Context context, CharSequence text, Drawable icon) {
        Toast toast = make(context, text, Toast.LENGTH_SHORT);
        if (toast == null) {
            return;
        }
        // The custom views are built with the passed context, not the application context used by
        // make.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = DensityUtils.dp2px(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        // A translucent black background with white text below the icon; this layout replaces the
        // toast's default view.
        layout.setBackgroundColor(0xCC000000);
        ImageView iv = new ImageView(context);
        iv.setImageDrawable(icon);
        layout.addView(iv);
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xFFFFFFFF);
        layout.addView(tv);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
