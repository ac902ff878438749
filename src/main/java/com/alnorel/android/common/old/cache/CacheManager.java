/*
 * Stores objects under string keys; get needs a type token to rebuild generic types, and all three
 * calls are marked to run off the main thread.
 */
package com.alnorel.android.common.old.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;

public interface CacheManager {

    @Nullable
    @WorkerThread
    <T> T get(@NonNull String key, @NonNull TypeToken<T> typeToken);

    @WorkerThread
    <T> void put(@NonNull String key, @Nullable T object);

    @WorkerThread
    void clear();

}
