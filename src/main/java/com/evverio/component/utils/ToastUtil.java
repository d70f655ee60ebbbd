/*
 * Shows a short toast through ToastUtils, which ignores a null context or empty text.
 */
package com.evverio.component.utils;

import android.content.Context;

/**
 * Short form of ToastUtils.
 */
public class ToastUtil {
    public static void show(Context context, CharSequence text) {
        ToastUtils.showShortToast(context, text);
    }
}
