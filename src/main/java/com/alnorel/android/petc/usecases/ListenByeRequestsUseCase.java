/*
 * Contract for listening to bye requests on a cube. Each request is reported through
 * onNewByeRequest, and a failing status through onError.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public interface ListenByeRequestsUseCase {
    void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback);
    void unsubscribe();

    interface Callback {
        void onNewByeRequest();
        void onError(@NonNull Throwable throwable);
    }
}
