/*
 * Defines how to send a bye with a reason for a cube: either fire-and-forget, or with a callback
 * that gets success or an error, plus unsubscribe to stop results from reaching that callback.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.petc.binding.ISignalAPIClient;

public interface ByeUseCase {
    void unsubscribe();

    void execute(@IntRange(from = 1) long cubeId,
                 @NonNull ISignalAPIClient.PetcByeReason reason);

    void execute(@IntRange(from = 1) long cubeId,
                 @NonNull ISignalAPIClient.PetcByeReason reason,
                 @NonNull Callback callback);

    interface Callback {
        void onByeSent();

        void onError(@NonNull Throwable t);
    }
}
