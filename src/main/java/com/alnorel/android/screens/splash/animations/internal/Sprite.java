/*
 * Holds one decoded frame bitmap with its position in the frame list; the constructor is private,
 * so instances come only from the pool made by Pool.create, and set refills a pooled instance in
 * place.
 */
package com.alnorel.android.screens.splash.animations.internal;

import android.graphics.Bitmap;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Sprite {
    @Nullable
    public Bitmap bitmap;
    public int index;

    @CheckResult
    final Sprite set(@NonNull Bitmap image, int num) {
        if (image == null) {
            throw new IllegalArgumentException("image shouldn't be null");
        }
        if (num < 0) {
            throw new IllegalArgumentException("index should be positive or zero: " + num);
        }

        this.bitmap = image;
        this.index = num;
        return this;
    }

    static class Pool {
        @NonNull
        static ObjectPool<Sprite> create() {
            return new SpritesPool();
        }
    }

    private static class SpritesPool extends ObjectPool<Sprite> {
        @Override
        protected final Sprite create() {
            return new Sprite();
        }
    }

    private Sprite() { }
}
