/*
 * A Glide bitmap transformation that centre-crops to the target size and then rounds the corners;
 * equals, hashCode and the disk cache key are all built from the pixel radius, so cached results
 * are kept apart per radius.
 */
package com.quick.readoflobster.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops a picture to the view's size from its centre, then rounds its corners by radius dp
 * (0 keeps them square).
 */
public class GlideRoundTransformCenterCrop extends BitmapTransformation {

    private static final String ID = "com.quick.readoflobster.widget.GlideRoundTransformCenterCrop";

    private final int radius;

    public GlideRoundTransformCenterCrop(int radiusDp) {
        // Converts dp to px with the system density; at density 3 a radiusDp of 4 gives 12 px, and
        // the cast drops any fraction.
        this.radius = (int) (Resources.getSystem().getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A zero or negative radius returns the crop unchanged.
        return radius > 0 ? TransformationUtils.roundedCorners(pool, cropped, radius) : cropped;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransformCenterCrop && ((GlideRoundTransformCenterCrop) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Matches equals: two instances with the same pixel radius write the same disk key and
        // share cached bitmaps.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
