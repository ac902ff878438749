/*
 * Decodes animation frames from drawable resources on a background HandlerThread and keeps up to
 * capacity decoded frames ready for the caller. The constructor decodes frame 0 synchronously and
 * sizes the bitmap pool from it. start launches the thread and posts this Runnable, whose run
 * decodes one frame per pass and reposts itself until the queue is full. takeSprite removes the
 * oldest frame and posts another load, and release returns a frame's bitmap and Sprite to their
 * pools. handler is guarded by the monitor of this, and spriteQueue by its own monitor.
 */
package com.alnorel.android.ui.splash.animations.internal;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

public class SpritesLoadingQueue implements Runnable {

    private static final String threadName = SpritesLoadingQueue.class.getSimpleName();

    private final Resources resources;
    private final int[] resourceIds;
    private final int capacity;
    private final Bitmap.Config config;
    private final ObjectPool<Sprite> spritePool;
    private final ObjectPool<Bitmap> bitmapPool;
    private final Queue<Sprite> spriteQueue = new LinkedList<>();
    /**
     * Index into resourceIds of the next frame to decode; it wraps back to 0 after the last id, so
     * the animation loops.
     */
    private final AtomicInteger nextIndex = new AtomicInteger(0);
    /**
     * Non-null only between start and stop; run treats null as the signal to return without
     * reposting.
     */
    private Handler handler;

    public SpritesLoadingQueue(
            @NonNull final Resources res,
            final int[] resourceIds,
            final int spritesCapacity,
            final Bitmap.Config config
    ) {
        if (res == null) throw new IllegalArgumentException("res shouldn't be null");
        this.resources = res;
        this.capacity = spritesCapacity;
        this.config = config;
        this.resourceIds = resourceIds;
        this.spritePool = Sprite.Pool.createPool();
        // Frame 0 must exist, because its decoded size fixes the size of every bitmap the pool
        // creates for later decodes.
        final int firstResId = resourceIds[0];
        if (firstResId <= 0) throw new IllegalArgumentException("Can't load first image");
        final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inPreferredConfig = config;
        bitmapOptions.inSampleSize = 1; // no down sampling
        bitmapOptions.inMutable = true; // use inBitmap option
        final Bitmap firstBitmap = BitmapFactory.decodeResource(res, firstResId, bitmapOptions);
        spriteQueue.add(this.spritePool.acquire().initialize(firstBitmap, 0));
        // Frame 0 is already queued, so background loading begins at index 1.
        nextIndex.incrementAndGet();
        this.bitmapPool = new BitmapPool(firstBitmap.getWidth(), firstBitmap.getHeight(), config);
    }

    private synchronized void scheduleLoad() {
        if (handler != null) {
            handler.post(this);
        }
    }

    @Nullable
    public Sprite takeSprite() {
        if (resourceIds.length < 2) {
            // we have here only 1 sprite which is loaded in queue already
            return null;
        }
        Sprite sprite;
        synchronized (spriteQueue) {
            sprite = spriteQueue.poll();
        }
        // Each taken frame frees a queue slot, so a load is posted even if run had stopped because
        // the queue was full.
        scheduleLoad();
        return sprite;
    }

    public void clear() {
        stop();
        spriteQueue.clear();
        spritePool.clear();
        bitmapPool.clear();
    }

    public void release(@NonNull final Sprite previous) {
        if (previous == null) throw new IllegalArgumentException("previous can't be null");
        if (bitmapPool != null) {
            // Returning the bitmap lets run decode a later frame into it instead of allocating a
            // new one.
            bitmapPool.release(previous.getImage());
        }
        spritePool.release(previous);
    }

    public synchronized void start() {
        if (handler != null) {
            return;
        }
        if (resourceIds.length < 2) {
            // no sense to start handler thread, we have here only 1 sprite which is loaded in queue already
            return;
        }

        final HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        scheduleLoad();
    }

    public synchronized void stop() {
        if (handler != null) {
            handler.removeCallbacks(this);
            // Quitting the looper ends the thread created in start; a later start creates a new
            // thread and handler.
            handler.getLooper().quit();
            handler = null;
        }
        if (bitmapPool != null) {
            bitmapPool.clear();
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            if (handler == null) {
                return; // background thread is about to be stopped
            }
        }

        synchronized (spriteQueue) {
            // Returning without reposting leaves the loader idle until takeSprite posts again.
            if (spriteQueue.size() >= capacity) {
                return;  // queue is full;
            }
        }

        // With 3 ids, after frame 2 is loaded nextIndex is 3; the next pass resets it to 0 and
        // loads frame 0 again.
        if (nextIndex.get() >= resourceIds.length) {
            nextIndex.set(0); // reached the end of the animation
        }
        final int loadIndex = nextIndex.getAndIncrement();
        final int resId = resourceIds[loadIndex];
        // Ids of zero or less are skipped, but the index has already advanced, so that frame is
        // left out of the loop and the next pass moves on.
        if (resId > 0) {
            final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = config;
            bitmapOptions.inSampleSize = 1; // make sure to use exactly defined size, do not down size it

            if (bitmapPool != null) {
                bitmapOptions.inMutable = true; // use inBitmap option
                bitmapOptions.inBitmap = bitmapPool.acquire();
            }

            // BitmapFactory throws IllegalArgumentException when the inBitmap can't be reused for
            // this image; the borrowed bitmap then goes back to the pool and no frame is queued on
            // this pass.
            try {
                final Bitmap loaded = BitmapFactory.decodeResource(resources, resId, bitmapOptions);
                synchronized (spriteQueue) {
                    spriteQueue.add(spritePool.acquire().initialize(loaded, loadIndex));
                }
            } catch (final IllegalArgumentException e) {
                if (bitmapPool != null) {
                    bitmapPool.release(bitmapOptions.inBitmap);
                }
            }
        }

        scheduleLoad();
    }

}
