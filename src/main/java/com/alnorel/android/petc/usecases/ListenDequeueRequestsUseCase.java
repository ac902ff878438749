/*
 * Contract for listening to dequeue requests on a cube. Each request arrives as a GameInfoModel,
 * and a failure arrives as a Throwable.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.model.GameInfoModel;

public interface ListenDequeueRequestsUseCase {
    void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback);
    void unsubscribe();

    interface Callback {
        void onNewDequeueRequest(@NonNull GameInfoModel gameInfoModel);
        void onError(@NonNull Throwable throwable);
    }
}
