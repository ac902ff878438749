/*
 * Defines putting a cube into the queue with a flag for NG streaming support, reporting either the
 * resulting game info model or an error that may carry a model, and unsubscribe to detach.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.GameInfoModel;

public interface EnqueueUseCase {
    void unsubscribe();

    void execute(
            @IntRange(from = 1) long cubeId,
            @NonNull Callback callback,
            boolean supportNgStreaming
    );

    interface Callback {
        void onEnqueued(@NonNull GameInfoModel model);

        void onError(@NonNull Throwable t, @Nullable GameInfoModel model);
    }
}
