/*
 * A Glide bitmap transformation that crops images to a circle. Its identity is tied to the class,
 * so Glide can cache and reuse its output.
 */
package com.jalnedor.base.widget.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops an image to a circle. */
public class GlideCircleTransform extends BitmapTransformation {
    /**
     * These fixed bytes feed the disk cache key, so every instance shares cached results.
     */
    private static final byte[] ID = "com.jalnedor.base.widget.transform.GlideCircleTransform".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        // Every instance equals every other, matching the shared key and hash code, so Glide
        // treats them as one transformation.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return GlideCircleTransform.class.hashCode();
    }
}
