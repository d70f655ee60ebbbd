package com.app.jianguyu.jiangxidangjianOld.util;

import android.os.Build;

/** Device checks. */
public class DeviceUtil {

    /** Xiaomi launchers badge from the notifications themselves (see StringUtils2.isBadgeUnsupported). */
    public static boolean isSupportedDevice() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
