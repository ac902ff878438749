/*
 * Plays a frame-by-frame animation as a Drawable. The frames are listed in a resource array and
 * decoded ahead of time by a SpritesLoadingQueue. FrameHandler is a runnable scheduled through the
 * drawable's callback: each tick takes the next sprite, invalidates so draw() paints it, and
 * reschedules itself frameDelay milliseconds later while running. A sprite is returned to the
 * queue by run() if it was never drawn, or by draw() once a newer frame replaces it. start(),
 * stop() and release() control the queue's lifecycle.
 */
package com.alnorel.android.ui.splash.animations;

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

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;

import com.alnorel.android.ui.splash.animations.internal.Sprite;
import com.alnorel.android.ui.splash.animations.internal.SpritesLoadingQueue;

import java.lang.ref.WeakReference;

public class SpritesDrawable extends Drawable {

    /**
     * Builder class for SpritesDrawable.
     */
    public static class Builder {
        private final Resources resources;

        @ArrayRes
        private int arrayResId = -1;

        /**
         * Delay between frames in milliseconds; 33 gives about 30 frames per second.
         */
        private int frameDelay = 33;

        /**
         * No setter changes this -1, and frameIndex counts up from 0, so a built drawable keeps
         * repeating rather than ending.
         */
        @SuppressWarnings("FieldCanBeLocal")
        private int loopCount = -1;

        private int queueCapacity = 3;

        private Bitmap.Config config = Bitmap.Config.ARGB_8888;

        public Builder(@NonNull Resources resources, @ArrayRes int arrayResId) {
            this.resources = resources;
            this.arrayResId = arrayResId;
        }

        public SpritesDrawable build() {
            return new SpritesDrawable(this);
        }

        public Builder setConfig(Bitmap.Config config) {
            this.config = config;
            return this;
        }

    }

    /**
     * Interface for animation listeners.
     */
    public interface AnimationListener {
        /**
         * Called each time the animation's frame gets changed.
         *
         * @param drawable animation drawable
         */
        void onFrameChanged(SpritesDrawable drawable);

        /**
         * Called each time the animation finishes its sequence and just before new sequence
         * gets started.
         *
         * @param drawable animation drawable
         */
        void onAnimationRepeat(SpritesDrawable drawable);

        /**
         * Called when the animation finishes executing the loop.
         *
         * @param drawable animation drawable
         */
        void onAnimationEnd(SpritesDrawable drawable);
    }

    private class FrameHandler implements Runnable {

        /**
         * When takeSprite returns null, the current sprite stays in place, so a slow queue repeats
         * the last frame instead of going blank.
         */
        public synchronized void loadNextSprite() {
            Sprite sprite = loadingQueue.takeSprite();
            if (sprite != null) {
                currentSprite = sprite;
            }
        }

        public synchronized void releaseSprite(@NonNull Sprite sprite) {
            if (sprite == null)
                throw new IllegalArgumentException("sprite shouldn't be null");
            loadingQueue.release(sprite);
        }

        public void scheduleFrame() {
            // Scheduling at the current uptime runs the first tick as soon as the callback's
            // handler reaches it. With no Callback set, scheduleSelf does nothing.
            scheduleSelf(this, SystemClock.uptimeMillis());
        }

        public void unscheduleFrame() {
            unscheduleSelf(this);
        }

        @Override
        public void run() {
            if (!running)
                return;

            // A currentSprite that differs from previousSprite has not been drawn yet. Keeping a
            // reference to it lets this tick release it if a newer sprite replaces it first.
            Sprite undrawnSprite = currentSprite != previousSprite ? currentSprite : null;

            loadNextSprite();

            if (undrawnSprite != null && undrawnSprite != currentSprite) {
                // The replaced sprite was never drawn, so it is released here;
                // drawn sprites get released in draw().
                releaseSprite(undrawnSprite);
            }

            //noinspection ConstantConditions
            AnimationListener listener = listenerRef != null
                    ? listenerRef.get()
                    : null;
            if (currentSprite != null && currentSprite.getIndex() > 0 && listener != null) {
                // Frame index 0 is the first frame of a new loop.
                listener.onFrameChanged(SpritesDrawable.this);
            }
            invalidateSelf();

            // The last index ends a pass. With 10 frames, showing sprite 9 increments frameIndex,
            // then either fires onAnimationEnd and unschedules, or fires onAnimationRepeat.
            if (currentSprite != null && frameCount - 1 == currentSprite.getIndex()) {
                frameIndex++;
                if (loopCount == frameIndex) {
                    // Loop has finished.
                    //noinspection ConstantConditions
                    if (listener != null) {
                        listener.onAnimationEnd(SpritesDrawable.this);
                    }
                    unscheduleFrame();
                } else {
                    // Loop is repeated.
                    //noinspection ConstantConditions
                    if (listener != null) {
                        listener.onAnimationRepeat(SpritesDrawable.this);
                    }
                }
            }

            // running is checked again because a listener called during this tick may have called
            // stop().
            if (running) {
                scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
            }
        }
    }


    private final Rect srcRect;
    private final Rect dstRect;
    private final Paint paint;
    private final int frameCount;
    private final int frameDelay;
    private final int loopCount;
    private final int intrinsicWidth;
    private final int intrinsicHeight;
    private final FrameHandler frameHandler = new FrameHandler();
    private final SpritesLoadingQueue loadingQueue;

    /**
     * previousSprite is the sprite painted by the last draw(), and currentSprite is the newest one
     * taken from the queue. When the two differ, a frame is waiting to be drawn.
     */
    private Sprite previousSprite;
    private Sprite currentSprite;

    private WeakReference<AnimationListener> listenerRef;
    /**
     * Counts finished passes through the frames, not the frame within a pass; start() resets it to
     * 0.
     */
    private int frameIndex = 0;
    private boolean running = false;

    public SpritesDrawable(@NonNull Builder builder) {
        if (builder == null) {
            throw new IllegalArgumentException("builder shouldn't be null");
        }

        srcRect = new Rect();
        dstRect = new Rect();

        // supply sources
        TypedArray ar = builder.resources.obtainTypedArray(builder.arrayResId);
        frameCount = ar.length();
        int[] resources = new int[frameCount];
        for (int i = 0; i < frameCount; i++) {
            resources[i] = ar.getResourceId(i, -1);
        }
        ar.recycle();
        frameDelay = builder.frameDelay;
        loopCount = builder.loopCount;

        paint = new Paint();
        paint.setAntiAlias(true);
        loadingQueue = new SpritesLoadingQueue(
                builder.resources,
                resources,
                builder.queueCapacity,
                builder.config
        );

        // get first frame
        frameHandler.loadNextSprite();
        // The first sprite sets the intrinsic size and the bounds. If the queue has none yet, the
        // size stays 0x0 and srcRect stays empty, so updateDestRect leaves dstRect unchanged.
        Bitmap bitmap = currentSprite != null ? currentSprite.getImage() : null;
        if (bitmap != null) {
            int w = intrinsicWidth = bitmap.getWidth();
            int h = intrinsicHeight = bitmap.getHeight();
            this.setBounds(0, 0, w, h);
            srcRect.set(0, 0, w, h);
            dstRect.set(0, 0, w, h);
        } else {
            intrinsicWidth = intrinsicHeight = 0;
        }
    }

    private void updateDestRect() {
        if (srcRect.isEmpty()) {
            // unknown dimensions
            return;
        }

        // calculate drawable area size
        int w = srcRect.width();
        int h = srcRect.height();
        final Rect b = getBounds();
        int bW = b.width();
        int bH = b.height();

        // Scaling happens when either side differs and keeps the aspect ratio. For a 200x100
        // frame in 100x100 bounds, ratioW is 0.5 and ratioH is 1.0, giving 100x50.
        if (w != bW || h != bH) {
            float ratioW = bW / ((float) w);
            float ratioH = bH / ((float) h);
            // The smaller ratio wins, so the frame fits inside the bounds on both sides. Scaling
            // up works the same way: a 50x50 frame in 100x200 bounds gives ratios 2.0 and 4.0 and
            // draws at 100x100.
            if (ratioW < ratioH) {
                w = bW;
                h = (int) (h * ratioW);
            } else {
                w = (int) (w * ratioH);
                h = bH;
            }
        }

        // center the destination frame within the bounds
        int left = (bW - w) >> 1;
        // For the 100x50 frame above in 100x100 bounds, left is 0 and top is (100 - 50) >> 1 = 25.
        int top = (bH - h) >> 1;
        dstRect.set(left, top, w + left, h + top);
    }

    //region Drawable members

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateDestRect();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The sprite about to be painted becomes previousSprite, which tells run() it has been
        // drawn. The older one is released after painting because the canvas no longer needs it.
        final Sprite previousFrame = previousSprite;
        final Sprite currentFrame = currentSprite;
        previousSprite = currentSprite;

        if (currentFrame == null) {
            // no frame has been loaded yet
            return;
        }
        final Bitmap bitmap = currentFrame.getImage();
        // A missing or recycled bitmap is skipped, because drawing a recycled bitmap throws.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        }
        // The sprite from the previous draw call is handed back to the queue unless it is
        // still the one shown.
        if (previousFrame != null && previousFrame != currentFrame) {
            // recycle previous frame
            frameHandler.releaseSprite(previousFrame);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getOpacity() {
        return paint.getAlpha() == 0
                ? PixelFormat.TRANSPARENT
                : PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        // Hiding stops the animation, but showing it again does not restart it; start() has to be
        // called again.
        if (!visible) {
            stop();
        }
        return changed;
    }

    //endregion

    public void release() {
        // Only clears the loading queue; the running flag and any scheduled tick are left as they
        // are.
        loadingQueue.clear();
    }

    /**
     * Starts the animation.
     */
    public void start() {
        // A start() while already running is ignored, so the handler is not scheduled twice.
        if (running)
            return;

        // Resets the pass count and starts the queue's loading before the first tick asks it for a
        // sprite.
        frameIndex = 0;
        running = true;
        loadingQueue.start();
        frameHandler.scheduleFrame();
    }

    /**
     * Stops the animation.
     */
    public void stop() {
        // Clearing running first makes any tick that still fires return at once, before the queue
        // is stopped.
        running = false;
        frameHandler.unscheduleFrame();
        loadingQueue.stop();
    }

}
