// Stand-in for Tencent's X5 SDK (com.tencent.smtt.sdk.QbSdk): the X5 core is downloaded from
// Tencent's host, which can't be had, so it answers as a device without the core: the setup ends
// on the main thread with the core not loaded, and the core can't be loaded.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    /** No core is downloaded here, so the listener has no step to hear of. */
    public static void setTbsListener(TbsListener tbsListener) {
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    public static boolean canLoadX5FirstTimeThirdApp(Context context) {
        return false;
    }

    public static boolean canLoadX5(Context context) {
        return false;
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean loaded);
    }
}
