/*
 * Runs ImageCompressor.compress on a new background thread with a fixed ignore size of 100 KB and
 * the quality set here (80 unless changed), then posts onStart, onSuccess or onError to the main
 * looper. The setters only store fields and return this, so they must all be called before start.
 */
package com.evverio.component.utils.compress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Compression before upload of any file: images are recompressed at the given JPEG quality (see
 * ImageCompressor), other files pass unchanged.
 */
public class FileCompressor {
    private final Context context;
    private File file;
    private int quality = 80;
    private String targetDir;
    private CompressCallback callback;

    private FileCompressor(Context context) {
        this.context = context;
    }

    public static FileCompressor with(Context context) {
        return new FileCompressor(context);
    }

    public FileCompressor load(File file) {
        this.file = file;
        return this;
    }

    public FileCompressor quality(int quality) {
        this.quality = quality;
        return this;
    }

    public FileCompressor targetDir(String dir) {
        this.targetDir = dir;
        return this;
    }

    public FileCompressor callback(CompressCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (callback != null) {
            // Posted rather than called directly, so onStart runs on the main thread after start
            // returns, queued ahead of the result.
            main.post(callback::onStart);
        }
        new Thread(() -> {
            try {
                // Passing 100 as ignoreKb means a file of at most 102400 bytes comes back as the
                // same File object; quality only matters above that size.
                File result = ImageCompressor.compress(context, file, targetDir, 100, quality);
                if (callback != null) main.post(() -> callback.onSuccess(result));
            } catch (Throwable e) {
                if (callback != null) main.post(() -> callback.onError(e));
            }
        }).start();
    }
}
