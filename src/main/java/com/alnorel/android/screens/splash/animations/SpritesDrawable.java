/*
 * Plays a frame-by-frame logo animation from an array resource of drawable ids, with frames
 * supplied by a SpritesLoadingQueue. FrameHandler is the runnable scheduled every frameDelay ms:
 * it fetches the next sprite into currentSprite and invalidates. draw then paints that sprite,
 * moves it to previousSprite and hands the replaced one back to the queue's pools. Callers start
 * the cycle by setting the public running flag and loopCount, starting the queue and scheduling
 * frameHandler; stop, or hiding the drawable, ends it.
 */
package com.alnorel.android.screens.splash.animations;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.alnorel.android.R;
import com.alnorel.android.screens.splash.animations.internal.Sprite;
import com.alnorel.android.screens.splash.animations.internal.SpritesLoadingQueue;

import java.lang.ref.WeakReference;

public class SpritesDrawable extends Drawable {
    public final SpritesLoadingQueue loadingQueue;
    private final int frameCount;
    private final int frameDelay;
    private final int maxLoops;

    private final Paint paint;

    public final FrameHandler frameHandler = new FrameHandler();

    private int intrinsicWidth = 0;
    private int intrinsicHeight = 0;

    private final Rect sourceRect = new Rect();
    private final Rect destRect = new Rect();

    private Sprite previousSprite;
    private Sprite currentSprite;

    private WeakReference<AnimationListener> animationListenerRef;

    /**
     * Written directly by SplashActivity.startAnimation; counts passes through the last frame.
     */
    public int loopCount = 0;
    public boolean running = false;

    /**
     * Defaults are 33 ms between frames, a queue size of 3 and a loop limit of -1; only
     * bitmapConfig can be set from outside this class.
     */
    public static class Builder {
        private final Resources resources;

        private int animationArrayRes = -1;
        private int frameDelay = 33;
        private int loopCount = -1;
        private int queueSize = 3;
        public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        public Builder(final Resources resources) {
            this.resources = resources;
            // Default parameters.
            this.animationArrayRes = R.array.splash_logo_sprite_animation;
        }
    }

    public SpritesDrawable(final Builder builder) {
        final TypedArray spriteResourceIds =
                builder.resources.obtainTypedArray(builder.animationArrayRes);
        // Each array entry becomes one frame; an entry without a resource id is stored as -1.
        frameCount = spriteResourceIds.length();

        final int[] spriteResourceIdsArray = new int[frameCount];
        int i = 0;
        while (i < frameCount) {
            spriteResourceIdsArray[i] = spriteResourceIds.getResourceId(i, -1);
            i++;
        }
        spriteResourceIds.recycle();

        frameDelay = builder.frameDelay;
        maxLoops = builder.loopCount;

        paint = new Paint();
        paint.setAntiAlias(true);

        loadingQueue = new SpritesLoadingQueue(
                builder.resources,
                spriteResourceIdsArray,
                builder.queueSize,
                builder.bitmapConfig
        );

        // The first sprite is fetched here to size the drawable; if the queue yields none, the
        // intrinsic size stays 0 and both rects stay empty.
        frameHandler.fetchNextSprite();
        Bitmap spriteBitmap = null;
        if (currentSprite != null) {
            spriteBitmap = currentSprite.bitmap;
        }

        if (spriteBitmap == null) {
            return;
        }

        intrinsicWidth = spriteBitmap.getWidth();
        intrinsicHeight = spriteBitmap.getHeight();
        // setBounds runs while sourceRect is still empty, so onBoundsChange returns early here;
        // that is why destRect is set explicitly below.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight);

        sourceRect.set(0, 0, intrinsicWidth, intrinsicHeight);
        destRect.set(0, 0, intrinsicWidth, intrinsicHeight);
    }

    public final void stop() {
        running = false;
        frameHandler.unscheduleFrames();
        loadingQueue.stop();
    }

    @Override
    protected void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);

        // An empty source means no frame was sized, and returning avoids dividing by a zero width
        // or height below.
        if (sourceRect.isEmpty()) {
            return;
        }

        int calculatedWidth = sourceRect.width();
        int calculatedHeight = sourceRect.height();

        final Rect drawableBounds = getBounds();
        final int boundsWidth = drawableBounds.width();
        final int boundsHeight = drawableBounds.height();

        // If both sides already match, the source size is kept and only centred.
        if (calculatedWidth != boundsWidth || calculatedHeight != boundsHeight) {
            final float horizontalScale = (float) boundsWidth / (float) calculatedWidth;
            final float verticalScale = (float) boundsHeight / (float) calculatedHeight;
            // Fit-centre: the smaller scale wins so the frame fits inside the bounds. For a
            // 200x100 frame in 300x300 bounds the scales are 1.5 and 3.0, giving 300x150 with
            // vertical padding (300-150)>>1 = 75, so destRect is 0,75,300,225.
            if (horizontalScale < verticalScale) {
                calculatedWidth = boundsWidth;
                calculatedHeight = (int) (calculatedHeight * horizontalScale);
            } else {
                calculatedWidth = (int) (calculatedWidth * verticalScale);
                calculatedHeight = boundsHeight;
            }
        }

        final int horizontalPadding = (boundsWidth - calculatedWidth) >> 1;
        final int verticalPadding = (boundsHeight - calculatedHeight) >> 1;
        destRect.set(
                horizontalPadding,
                verticalPadding,
                horizontalPadding + calculatedWidth,
                verticalPadding + calculatedHeight
        );
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public void draw(final Canvas canvas) {
        // The current sprite becomes the drawn one; the sprite drawn before is returned to the
        // pools only when it differs, so redrawing the same frame keeps it.
        Sprite previous = previousSprite;
        previousSprite = currentSprite;
        if (previousSprite == null) {
            return;
        }

        final Bitmap bitmap = previousSprite.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        }

        if (previous != null && previous != previousSprite) {
            frameHandler.recycleSprite(previous);
        }
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean setVisible(final boolean visible, final boolean restart) {
        final boolean result = super.setVisible(visible, restart);
        // Hiding the drawable stops frames and loading; becoming visible again does not restart
        // them.
        if (!visible) {
            stop();
        }
        return result;
    }

    public class FrameHandler implements Runnable {
        private FrameHandler() {}

        /**
         * Gives the bitmap to the bitmap pool, or recycles it when there is no pool, then returns
         * the sprite object to the sprite pool. Synchronized on the handler, as fetchNextSprite
         * is.
         */
        public final synchronized void recycleSprite(final Sprite sprite) {
            if (sprite == null) {
                throw new IllegalArgumentException("sprite shouldn't be null");
            }
            final SpritesLoadingQueue queue = loadingQueue;
            if (sprite == null) {
                throw new IllegalArgumentException("previous can't be null");
            }
            // Hand the bitmap back to the pool, or free it when there is no pool.
            if (queue.bitmapPool != null) {
                queue.bitmapPool.release(sprite.bitmap);
            } else {
                sprite.bitmap.recycle();
            }
            queue.spritePool.release(sprite);
        }

        public final synchronized void fetchNextSprite() {
            final Sprite sprite = loadingQueue.nextSprite();
            // A null from the queue leaves currentSprite unchanged, so the last frame is drawn
            // again instead of nothing.
            if (sprite != null) {
                currentSprite = sprite;
            }
        }

        public final void unscheduleFrames() {
            SpritesDrawable.this.unscheduleSelf(this);
        }

        public void run() {
            // Once stop clears running, a callback already queued returns without rescheduling.
            if (!running) {
                return;
            }

            // A sprite fetched last tick but not yet drawn goes back to the pools, and the last
            // drawn sprite becomes current again before the next fetch.
            if (currentSprite != previousSprite) {
                recycleSprite(currentSprite);
                currentSprite = previousSprite;
            }

            fetchNextSprite();

            if (animationListenerRef != null) {
                AnimationListener animationListener = animationListenerRef.get();
            }

            invalidateSelf();

            // A loop is counted when the last index appears: with 30 frames, index 29 adds one to
            // loopCount. The default limit of -1 is not reached by counting up from 0.
            if (currentSprite != null && frameCount - 1 == currentSprite.index) {
                ++loopCount;
                if (maxLoops == loopCount) {
                    unscheduleFrames();
                }
            }

            if (running) {
                // The next tick is timed from the end of this one, so frames are spaced by
                // frameDelay plus this method's own run time.
                scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
            }
        }
    }

    public interface AnimationListener {}
}
