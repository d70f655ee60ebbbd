// Stand-in for the mylhyl zxing scanner (com.mylhyl.zxing.scanner.decode): decodes a QR code in
// an image with zxing core, off the caller's thread; the listener is called on the main thread.
package com.mylhyl.zxing.scanner.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;

import java.util.EnumMap;
import java.util.Map;

public class QRDecode {
    public static void decodeQR(Bitmap bitmap, OnScannerCompletionListener listener) {
        run(() -> bitmap, listener);
    }

    public static void decodeQR(String path, OnScannerCompletionListener listener) {
        run(() -> BitmapFactory.decodeFile(path), listener);
    }

    private static void run(java.util.function.Supplier<Bitmap> source, OnScannerCompletionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = source.get();
            Result result = bitmap == null ? null : decode(bitmap);
            ParsedResult parsed = result == null ? null : ResultParser.parseResult(result);
            main.post(() -> listener.onScannerCompletion(result, parsed, bitmap));
        }, "qr-decode").start();
    }

    /** Null when the image holds no readable QR code. */
    public static Result decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return decode(new RGBLuminanceSource(w, h, pixels));
    }

    public static Result decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            return null;
        }
    }
}
