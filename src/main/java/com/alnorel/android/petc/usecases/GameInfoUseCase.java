/*
 * Defines fetching game info for a cube and delivering it as a model or an error to a callback,
 * with unsubscribe to detach.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.model.GameInfoModel;

public interface GameInfoUseCase {
    void unsubscribe();

    void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback);

    interface Callback {
        void onGameInfoModelReceived(@NonNull GameInfoModel model);

        void onError(@NonNull Throwable t);
    }
}
