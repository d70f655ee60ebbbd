// Stand-in for AndroidAutoSize (me.jessyan.autosize): sets the display density so that the screen
// width is the design width in dp (the manifest's meta-data "design_width_in_dp", else 360).
package me.jessyan.autosize;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * Sets both display metrics' densities from the screen width over the design width; unlike
 * AndroidAutoSize, it leaves xdpi and the configuration's screen sizes in dp unchanged.
 */
public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        int designWidth = 360;
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) designWidth = info.metaData.getInt("design_width_in_dp", designWidth);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        DisplayMetrics system = activity.getApplication().getResources().getDisplayMetrics();
        float fontScale = system.scaledDensity / system.density;
        int screenWidth = Math.min(system.widthPixels, system.heightPixels);
        float density = screenWidth * 1f / designWidth;
        apply(system, density, fontScale);
        apply(activity.getResources().getDisplayMetrics(), density, fontScale);
    }

    private static void apply(DisplayMetrics metrics, float density, float fontScale) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = density * fontScale;
    }
}
