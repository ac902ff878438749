/*
 * Pairs a bitmap with its zero-based position in the animation's frame list. Instances are created
 * only through the nested pool and filled in by initialize, so the same Sprite objects are
 * recycled from frame to frame.
 */
package com.alnorel.android.ui.splash.animations.internal;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class Sprite {

    private Bitmap image;
    private int index;

    public Bitmap getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Package-private and returns this, so a freshly acquired instance can be filled and queued in
     * one expression; a negative index or null image is rejected.
     */
    Sprite initialize(
            @NonNull final Bitmap image,
            @IntRange(from = 0) final int index
    ) {
        if (image == null) throw new IllegalArgumentException("image shouldn't be null");
        if (index < 0) throw new IllegalArgumentException("index should be positive or zero: " + index);
        this.image = image;
        this.index = index;
        return this;
    }

    private Sprite() { /* private c-tor */ }

    private static class SpritesPool extends ObjectPool<Sprite> {
        @NonNull
        @Override
        protected Sprite create() {
            return new Sprite();
        }
    }

    static class Pool {

        static ObjectPool<Sprite> createPool() {
            return new SpritesPool();
        }

    }

}
