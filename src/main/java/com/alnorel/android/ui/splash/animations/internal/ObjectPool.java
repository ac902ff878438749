/*
 * Keeps idle instances of T for reuse. acquire takes one from the queue, or builds a new one with
 * create when the queue is empty. release resets an instance and queues it again. clear hands each
 * idle instance to destroy before emptying the queue.
 */
package com.alnorel.android.ui.splash.animations.internal;

import androidx.annotation.NonNull;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class ObjectPool<T> {

    @NonNull
    protected abstract T create();

    protected void reset(@NonNull final T o) { }

    protected void destroy(@NonNull final T o) { }

    /**
     * LinkedBlockingQueue is thread-safe and unbounded here, so acquire and release may run on
     * different threads, and release never blocks.
     */
    private final Queue<T> pool = new LinkedBlockingQueue<>();

    public void clear() {
        for (final T object : pool) {
            destroy(object);
        }
        pool.clear();
    }

    @NonNull
    public T acquire() {
        final T object = pool.poll();
        return object == null ? create() : object;
    }

    public void release(@NonNull final T o) {
        if (o == null) throw new IllegalArgumentException("o shouldn't be null");
        reset(o);
        pool.add(o);
    }

}
