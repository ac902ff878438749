/*
 * Supplies bitmaps that all share the width, height and config given at construction, so any
 * bitmap taken from this pool can be reused as a decode target for images of that size.
 */
package com.alnorel.android.ui.splash.animations.internal;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class BitmapPool extends ObjectPool<Bitmap> {

    private final int width;
    private final int height;
    private final Bitmap.Config config;

    public BitmapPool(
            @IntRange(from = 1) final int bitmapWidth,
            @IntRange(from = 1) final int bitmapHeight,
            final Bitmap.Config config
    ) {
        // The IntRange annotations only produce build-time warnings, so width and height are also
        // checked here at runtime, and a value below 1 is rejected before any field is set.
        if (bitmapWidth < 1) {
            throw new IllegalArgumentException("bitmapWidth should be positive: " + bitmapWidth);
        }
        if (bitmapHeight < 1) {
            throw new IllegalArgumentException("bitmapHeight should be positive: " + bitmapHeight);
        }
        this.width = bitmapWidth;
        this.height = bitmapHeight;
        this.config = config;
    }

    @NonNull
    @Override
    protected Bitmap create() {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Apart from rejecting null, nothing is done with a bitmap when clear discards it from the
     * pool.
     */
    @Override
    protected void destroy(@NonNull final Bitmap b) {
        if (b == null) throw new IllegalArgumentException("o shouldn't be null");
    }

}
