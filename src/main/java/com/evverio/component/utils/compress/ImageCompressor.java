/*
 * Builder that collects a file, a size threshold, an output dir and up to two listeners; launch
 * runs the static compress on a new thread and posts start, success or error to each set listener
 * on the main looper. compress is also called directly by FileCompressor with its own quality,
 * while launch always passes 80. Inside compress the steps are a size check, a bounds-only decode,
 * power-of-two downsampling, EXIF rotation, then a JPEG write into a timestamped file.
 */
package com.evverio.component.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression: images over the ignore size (KB) are downsampled to at most 1280 px on the
 * long side and saved as JPEG in the target dir; smaller files and non-images pass unchanged.
 * Runs on a worker thread; callbacks on the main thread.
 */
public class ImageCompressor {
    /**
     * Applied through power-of-two sampling, so the decoded long side lands at roughly 640 to 1280
     * px rather than exactly 1280.
     */
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private File file;
    /**
     * Files of this many KB or fewer are returned as they are; ignoreBy, setSize and setThreshold
     * all write here.
     */
    private int ignoreKb = 100;
    private String targetDir;
    private CompressListener compressListener;
    /**
     * Both listener kinds may be set at once; every event goes to compressListener first, then
     * onCompressListener.
     */
    private OnCompressListener onCompressListener;

    private ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        this.file = file;
        return this;
    }

    public ImageCompressor ignoreBy(int kb) {
        this.ignoreKb = kb;
        return this;
    }

    public ImageCompressor setSize(int kb) {
        return ignoreBy(kb);
    }

    public ImageCompressor setThreshold(int kb) {
        return ignoreBy(kb);
    }

    public ImageCompressor setTargetDir(String dir) {
        this.targetDir = dir;
        return this;
    }

    public ImageCompressor setCompressListener(CompressListener listener) {
        this.compressListener = listener;
        return this;
    }

    public ImageCompressor setListener(OnCompressListener listener) {
        this.onCompressListener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        // Posted even when no listener is set; each listener is checked when the lambda runs on
        // the main thread.
        main.post(() -> {
            if (compressListener != null) compressListener.onStart();
            if (onCompressListener != null) onCompressListener.onStart();
        });
        // Each launch starts a fresh thread, so calling it twice compresses twice and can write
        // two output files.
        new Thread(() -> {
            try {
                File result = compress(context, file, targetDir, ignoreKb, 80);
                main.post(() -> {
                    if (compressListener != null) compressListener.onSuccess(result);
                    if (onCompressListener != null) onCompressListener.onSuccess(result);
                });
            } catch (Throwable e) {
                main.post(() -> {
                    if (compressListener != null) compressListener.onError(e);
                    if (onCompressListener != null) onCompressListener.onError(e);
                });
            }
        }).start();
    }

    public void start() {
        launch();
    }

    /**
     * Compresses one file; returns the source itself when it is small or not a decodable image.
     */
    static File compress(Context context, File src, String dir, int ignoreKb, int quality) throws IOException {
        // A null or missing source is the only case that throws before decoding; launch's caller
        // sees it through onError.
        if (src == null || !src.exists()) {
            throw new IOException("file not found: " + src);
        }
        // KB means 1024 bytes: with ignoreKb 100, a 102400-byte file is returned unchanged and a
        // 102401-byte file goes on to be decoded. The long multiply keeps large kb values from
        // overflowing int.
        if (src.length() <= ignoreKb * 1024L) {
            return src;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass reads width and height without allocating pixels; a file that does not
        // decode leaves them not above zero and is returned unchanged below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return src;
        }
        int sample = 1;
        // Doubles the sample until the long side fits: a 4000x3000 photo gives 4000/2=2000, then
        // 4000/4=1000, so sample is 4 and the decode is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // The same Options object is reused, so this flag must be cleared or the second decode
        // would again return no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
        // A failed full decode after the bounds pass falls back to the original file rather than
        // throwing.
        if (bitmap == null) {
            return src;
        }
        // The JPEG written below is built from the bitmap's pixels only, so the source's
        // orientation tag is not carried over and the rotation has to be baked in here.
        int degree = readDegree(src.getPath());
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        // With no dir the output goes to the app cache dir; a given dir is created together with
        // any missing parents.
        File outDir = dir != null ? new File(dir) : context.getCacheDir();
        if (!outDir.exists() && !outDir.mkdirs()) {
            throw new IOException("cannot create " + outDir);
        }
        // Name is the current millis, an underscore, the source name without extension, then .jpg:
        // photo.png at time t gives t_photo.jpg, so repeated runs on one source do not share a
        // name.
        File out = new File(outDir, System.currentTimeMillis() + "_" + stripExt(src.getName()) + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        // Recycled only after the stream has closed; the caller gets the File, never the Bitmap.
        bitmap.recycle();
        return out;
    }

    private static String stripExt(String name) {
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading dot: .nomedia stays .nomedia, while a.b.jpg becomes a.b.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static int readDegree(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped; mirrored and transposed orientations, and
            // a missing tag, give 0.
            return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            // An unreadable EXIF block means no rotation rather than a failed compress.
            return 0;
        }
    }
}
