/*
 * Supplies bitmaps of one fixed width, height and config to the generic pool: create makes a new
 * bitmap whenever no released one is queued, and recycle frees a pooled bitmap's pixel memory when
 * the pool is emptied through recycleAll.
 */
package com.alnorel.android.screens.splash.animations.internal;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import androidx.annotation.NonNull;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BitmapPool extends ObjectPool<Bitmap> {

    private final int width;
    private final int height;
    private final Bitmap.Config config;

    public BitmapPool(int bitmapWidth, int bitmapHeight, @NonNull Bitmap.Config bitmapConfig) {
        // Zero or negative sizes are rejected here, so create never asks Bitmap.createBitmap for
        // an empty bitmap.
        if (bitmapWidth <= 0) {
            throw new IllegalArgumentException("bitmapWidth should be positive: " + bitmapWidth);
        }
        if (bitmapHeight <= 0) {
            throw new IllegalArgumentException("bitmapHeight should be positive: " + bitmapHeight);
        }
        width = bitmapWidth;
        height = bitmapHeight;
        config = bitmapConfig;
    }

    @Override
    @NonNull
    protected final Bitmap create() {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    protected final void recycle(Bitmap o) {
        if (o == null) {
            throw new IllegalArgumentException("o shouldn't be null");
        }
        o.recycle();
    }
}
