// Stand-in for LanSoEditor SDK (com.lansosdk.videoeditor): keeps the context whose cache folder
// takes the edited files.
package com.lansosdk.videoeditor;

import android.content.Context;

import java.io.File;

public class LanSoEditor {
    static Context context;

    public static void initSDK(Context ctx, String licenseName) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    static File outputDir() {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "videoeditor");
        dir.mkdirs();
        return dir;
    }
}
