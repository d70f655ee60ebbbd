// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.common.util.sys): window helpers.
package com.netease.nim.uikit.common.util.sys;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class WindowUtil {
    /** Hides the soft keyboard of the focused view, if any. */
    public static void hideInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
