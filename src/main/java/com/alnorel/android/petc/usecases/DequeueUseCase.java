/*
 * Defines removing a cube's queue entry: either fire-and-forget or with a callback that gets the
 * resulting game info model or an error, and unsubscribe to detach.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.model.GameInfoModel;

public interface DequeueUseCase {
    void unsubscribe();

    void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback);

    void execute(@IntRange(from = 1) long cubeId);

    interface Callback {
        void onDequeued(@NonNull GameInfoModel model);

        void onError(@NonNull Throwable t);
    }
}
