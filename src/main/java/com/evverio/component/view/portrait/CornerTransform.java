/*
 * Glide BitmapTransformation that rounds a bitmap's corners with a fixed pixel radius; the radius
 * enters the disk cache key, equals and hashCode, so Glide treats transforms with equal radii as
 * one and keeps differently rounded results apart in its caches.
 */
package com.evverio.component.view.portrait;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation rounding the image's corners by a radius in px.
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.evverio.component.view.portrait.CornerTransform";
    private final int radius;

    public CornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The radius is applied to the bitmap Glide passes in; outWidth and outHeight do not
        // change it.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius is appended as four big-endian bytes after the id bytes, so radius 8 adds 0,
        // 0, 0, 8.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal radii always give equal hashes.
        return ID.hashCode() * 31 + radius;
    }
}
