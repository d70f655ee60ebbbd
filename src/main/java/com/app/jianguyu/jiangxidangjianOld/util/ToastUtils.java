/*
 * Shows short and long toasts and does nothing when the context is null. Most methods are aliases
 * that forward to showToast or showLongToast. The resource variants resolve the string first and
 * then show it as a short toast. showWithIcon builds its own centred text view with the drawable
 * above the message.
 */
package com.app.jianguyu.jiangxidangjianOld.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts of the older version. The screens call the same short toast under several names.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        if (context == null) return;
        // The toast is given the application context rather than the caller's, so it is not tied
        // to the activity that asked for it.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        if (context == null) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, String msg) {
        showLongToast(context, msg);
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showShort(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showWarning(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showTip(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showTipToast(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showTextToast(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showError(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showInfo(Context context, String msg) {
        showToast(context, msg);
    }

    public static void toast(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showResToast(Context context, int resId) {
        // This check is needed here because getString is called on the context before showToast
        // gets its own null check.
        if (context == null) return;
        showToast(context, context.getString(resId));
    }

    public static void showToastRes(Context context, int resId) {
        showResToast(context, resId);
    }

    /** A centred toast with the icon above the text. */
    public static void showWithIcon(Context context, String msg, Drawable icon) {
        if (context == null) return;
        // The text view uses the caller's context, so it takes that context's theme, while the
        // toast itself is built on the application context.
        TextView view = new TextView(context);
        view.setText(msg);
        view.setGravity(Gravity.CENTER);
        // Passing the icon as the top drawable puts it above the text; its intrinsic bounds set
        // its size.
        view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
