/*
 * Holds skin colors and turns drawables into tinted grayscale copies. getSwitchDrawable chains the
 * two static helpers: getBitmap takes or renders a Bitmap from the drawable, and toGrayScale
 * desaturates it. The result is then wrapped and multiplied by subColor.
 */
package com.evverio.component.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

/**
 * 皮肤管理类
 */
public class RsSkinManager {

    //主色
    private int titleBarColor;
    //子色
    private int subColor;
    private boolean titleBarDark;

    public RsSkinManager() {
        super();
        init();
    }

    public void init() {
    }

    public void switchSkin(View ... views) {
    }


    public void switchBackground(View ... views) {
    }


    public void switchBar(Activity activity) {
    }

    /**
     * Returns null when the drawable is null or is neither a BitmapDrawable nor a
     * NinePatchDrawable. MULTIPLY keeps the gray shading, so a mid-gray pixel becomes the sub
     * color at about half brightness.
     */
    private Drawable getSwitchDrawable(Context context, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = getBitmap(drawable);
        if (bitmap == null) {
            return null;
        }
        Bitmap temp = toGrayScale(bitmap);
        Drawable switchDrawable = new BitmapDrawable(context.getResources(), temp);
        switchDrawable.setColorFilter(subColor, PorterDuff.Mode.MULTIPLY);
        return switchDrawable;
    }

    /**
     * A BitmapDrawable yields its own backing bitmap. A nine-patch is drawn at its intrinsic size
     * into a new bitmap, which is ARGB_8888 if the drawable is not opaque and RGB_565 if it is.
     */
    public static Bitmap getBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            //适用于图片九宫格背景等格式
            //以xml格式设置background或者src属性时不适用
            Bitmap bmp = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ?
                            Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);
            // Bounds must be set before draw; otherwise the drawable paints into whatever bounds
            // it already had.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bmp;
        } else {
            return null;
        }
    }

    public static Bitmap toGrayScale(Bitmap bmpOriginal) {
        int height = bmpOriginal.getHeight();
        int width = bmpOriginal.getWidth();

        // RGB_565 has no alpha channel, so transparent areas of the source come out black in the
        // gray copy.
        Bitmap bmpGrayScale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayScale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, so color is removed while brightness is
        // kept.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayScale;
    }


}
