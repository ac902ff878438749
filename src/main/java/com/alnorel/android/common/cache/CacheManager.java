/*
 * Declares a key-value cache that stores and reads objects and can be emptied, with each call
 * meant to run off the main thread.
 */
package com.alnorel.android.common.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.hl.symetec.CacheKey;

public interface CacheManager {

    @WorkerThread
    @Nullable
    Object getCachedValue(@NonNull CacheKey key);

    @WorkerThread
    void putCachedValue(@Nullable Object value, @NonNull String key);

    @WorkerThread
    void clear();
}
