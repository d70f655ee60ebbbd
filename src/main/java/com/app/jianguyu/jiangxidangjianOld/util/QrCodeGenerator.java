/*
 * Turns a text into a square, black-on-white QR bitmap. ZXing encodes the text into a bit matrix
 * of the chosen size. Each set module becomes a black pixel and each clear one a white pixel, and
 * the pixel array is copied into a new ARGB bitmap.
 */
package com.app.jianguyu.jiangxidangjianOld.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Draws a QR code bitmap of a text, sized for the screen. */
public class QrCodeGenerator {

    public static Bitmap createQrCode(Context context, String text) throws WriterException {
        // 200 dp in pixels, so a density of 2 gives a 400 by 400 matrix and bitmap.
        int size = (int) (context.getResources().getDisplayMetrics().density * 200);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Row-major index: the pixel at column x of row y sits at y * size + x, which is
                // the layout setPixels expects when the stride is size.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}
