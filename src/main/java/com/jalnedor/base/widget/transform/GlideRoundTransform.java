/*
 * Rounds a bitmap's corners for Glide, with a radius given in dp and turned into pixels once, in
 * the constructor. The requested output size is not used; the source bitmap is rounded at its own
 * size. equals, hashCode and the disk-cache key all come from the class id and the pixel radius,
 * so Glide caches one result for each radius.
 */
package com.jalnedor.base.widget.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Rounds an image's corners by a radius in dp. */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.jalnedor.base.widget.transform.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Rounded to whole pixels, e.g. 8 dp at density 2.75 gives 22 px, so equal dp values can
        // give different keys on screens of different density.
        this.radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must agree with equals: the key is the id with the pixel radius added, e.g. ending in
        // "22".
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
