/*
 * Static helpers used across pages: null-or-empty checks, unwrapping a Context to its Activity,
 * null-tolerant string and visibility helpers, an image file-name test, and checks on the current
 * process and the activity theme. The methods share no state, and each reads only its arguments
 * and the platform services it queries.
 */
package com.evverio.component.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;

import com.evverio.component.base.BaseActivity;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Context and null/empty helpers shared by every page.
 */
public class ContextUtils {

    /**
     * The overload is chosen by the argument's static type, so a value declared as Object goes to
     * isEmpty(Object) even when it holds a collection.
     */
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    /**
     * Null, or an empty collection, map, text or array.
     */
    public static boolean isEmpty(Object o) {
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof Object[]) return ((Object[]) o).length == 0;
        // Reached by null and by any type not tested above, so an Integer or a primitive array
        // such as int[] (which is not an Object[]) counts as non-empty.
        return o == null;
    }

    /**
     * Unwraps ContextWrappers down to the Activity; null when there is none.
     */
    public static Activity getActivity(Context context) {
        // Activity is itself a ContextWrapper, so an activity passed directly returns on the first
        // pass; otherwise wrappers are peeled until a context that is not a wrapper ends the loop
        // with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static BaseActivity getBaseActivity(Context context) {
        Activity activity = getActivity(context);
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public static String toStringOr(Object o, String or) {
        // Blank text also selects the fallback: toStringOr("", "-") and toStringOr(null, "-") both
        // give "-".
        return o == null || TextUtils.isEmpty(o.toString()) ? or : o.toString();
    }

    public static String toStringOrEmpty(Object o) {
        return toStringOr(o, "");
    }

    public static void setVisibility(int visibility, View... views) {
        for (View v : views) {
            // Null views in the list are skipped instead of failing the whole call.
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    public static boolean isImageFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // Lower-cased with the root locale so the test ignores case whatever the device language,
        // e.g. "Photo.JPG" matches; only the name's ending is checked, not the content.
        String name = fileName.toLowerCase(Locale.ROOT);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp");
    }

    /**
     * True in the process named after the package (not in :remote and the like).
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the manager or the process list is unavailable, or this pid is not listed, the
        // answer defaults to true.
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // Only an exact match with the package name counts, so a process named
                // "pkg:remote" gives false.
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    /**
     * Whether the activity's theme makes its window translucent.
     */
    public static boolean isTranslucent(Activity activity) {
        TypedArray ta = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = ta.getBoolean(0, false);
        // The TypedArray is recycled after the single read; the attribute reads as false when the
        // theme does not set it.
        ta.recycle();
        return translucent;
    }
}
