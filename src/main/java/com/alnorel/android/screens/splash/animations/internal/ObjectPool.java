/*
 * Generic reuse pool over a thread-safe FIFO queue: acquire returns the oldest released object or,
 * when none is queued, a new one from create, and release puts objects back for later reuse.
 */
package com.alnorel.android.screens.splash.animations.internal;

import androidx.annotation.Nullable;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class ObjectPool<T> {
    private final Queue<T> queue = new LinkedBlockingQueue<>();

    @Nullable
    public final T acquire() {
        final T obj = queue.poll();
        if (obj != null) {
            return obj;
        }

        return create();
    }

    public final void release(T o) {
        if (o == null) {
            throw new IllegalArgumentException("o shouldn't be null");
        }

        queue.add(o);
    }

    public final void recycleAll() {
        // Only objects currently queued reach recycle; objects still held by callers are never
        // seen here.
        for (final T object : queue) {
            recycle(object);
        }
        queue.clear();
    }

    @Nullable
    protected abstract T create();

    protected void recycle(T o) { }
}
