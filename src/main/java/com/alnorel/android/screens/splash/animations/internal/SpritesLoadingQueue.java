/*
 * Keeps a small buffer of decoded animation frames ready, decoding resources one at a time on a
 * background HandlerThread and cycling through the id list endlessly. The constructor decodes
 * frame 0 synchronously; start launches the thread and posts run, which decodes one frame and
 * re-posts itself until loadedSprites holds bufferSize sprites, and nextSprite takes a frame and
 * posts again to refill. loadedSprites is guarded by its own monitor and the handler by this
 * object's.
 */
package com.alnorel.android.screens.splash.animations.internal;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

public class SpritesLoadingQueue implements Runnable {

    private static final String tag = SpritesLoadingQueue.class.getSimpleName();
    /**
     * API 11 added BitmapFactory.Options.inMutable and inBitmap, which the bitmap reuse path
     * depends on.
     */
    private static final boolean canReuseBitmaps = Build.VERSION.SDK_INT >= 11;

    @NonNull
    public final Queue<Sprite> loadedSprites = new LinkedList<>();

    @NonNull
    private final Resources resources;
    private final int[] resourceIds;
    private final int bufferSize;
    @NonNull
    private final Bitmap.Config config;
    @Nullable
    public final ObjectPool<Bitmap> bitmapPool;
    @NonNull
    public final ObjectPool<Sprite> spritePool;
    /**
     * Index of the last resource decoded; it starts at -1 so the constructor's increment records
     * frame 0, and run increments before picking the next id.
     */
    @NonNull
    private final AtomicInteger nextIndex = new AtomicInteger(-1);
    private Handler handler;

    /**
     * @param resourceIds should have a values greater than 0 and size greater than 1 for correct work
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SpritesLoadingQueue(@NonNull Resources res, @NonNull int[] resourceIds,
                               int bufferSize, @NonNull Bitmap.Config config) {
        if (res == null) {
            throw new IllegalArgumentException("res shouldn't be null");
        }

        this.resources = res;
        this.bufferSize = bufferSize;
        this.config = config;
        this.resourceIds = resourceIds;
        this.spritePool = Sprite.Pool.create();

        final int firstId = this.resourceIds[0];
        if (firstId <= 0) {
            throw new IllegalArgumentException("Can't load first image");
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        options.inSampleSize = 1;
        if (canReuseBitmaps) {
            options.inMutable = true;
        }

        final Bitmap bitmap = BitmapFactory.decodeResource(res, firstId, options);
        final Sprite sprite = spritePool.acquire().set(bitmap, 0);
        loadedSprites.add(sprite);
        nextIndex.incrementAndGet();

        // The pool takes its size from the first frame so that reused bitmaps match it; a decode
        // that cannot reuse one is caught in run.
        if (canReuseBitmaps) {
            bitmapPool = new BitmapPool(bitmap.getWidth(), bitmap.getHeight(), config);
        } else {
            bitmapPool = null;
        }
    }

    public final synchronized void start() {
        // A second start does nothing, and a single-frame list never starts a thread because the
        // constructor already decoded that frame.
        if (handler != null || resourceIds.length < 2) {
            return;
        }

        final HandlerThread handlerThread = new HandlerThread(tag);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        postLoad();
    }

    public final synchronized void stop() {
        if (handler != null) {
            handler.removeCallbacks(this);
            handler.getLooper().quit();
            handler = null;
        }

        if (bitmapPool != null) {
            bitmapPool.recycleAll();
        }
    }

    @Nullable
    public final Sprite nextSprite() {
        // With fewer than two ids there is no animation, so callers get null rather than the
        // constructor's first sprite.
        if (resourceIds.length < 2) {
            return null;
        }

        final Sprite sprite;
        synchronized (loadedSprites) {
            sprite = loadedSprites.poll();
        }
        // Posting after each take refills the slot just freed; the result is null when the loader
        // has not caught up.
        postLoad();
        return sprite;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void run() {
        synchronized (this) {
            if (handler == null) {
                return;
            }
        }

        synchronized (loadedSprites) {
            if (loadedSprites.size() >= bufferSize) {
                return;
            }
        }

        // Wraps past the last id back to 0, for example with three ids the index goes 1, 2, 0, 1.
        if (nextIndex.incrementAndGet() >= resourceIds.length) {
            nextIndex.set(0);
        }
        final int index = nextIndex.get();
        final int resId = resourceIds[index];

        if (resId > 0) {
            Bitmap bitmap;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = config;
            options.inSampleSize = 1;

            if (bitmapPool != null) {
                options.inMutable = true;
                options.inBitmap = bitmapPool.acquire();
            }

            try {
                bitmap = BitmapFactory.decodeResource(resources, resId, options);
                synchronized (loadedSprites) {
                    final Sprite sprite = spritePool.acquire().set(bitmap, index);
                    loadedSprites.add(sprite);
                }
            } catch (IllegalArgumentException e) {
                if (bitmapPool != null) {
                    bitmapPool.release(options.inBitmap);
                }
            }
        }

        postLoad();
    }

    /**
     * Synchronized with start and stop so a post never goes to a handler that is being cleared.
     */
    private synchronized void postLoad() {
        if (handler != null) {
            handler.post(this);
        }
    }
}
