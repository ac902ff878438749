/*
 * Contract for listening to game info updates on a cube. Each update arrives as a GameInfoModel,
 * and a failure arrives as a Throwable, until unsubscribe is called.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.model.GameInfoModel;

public interface ListenGameInfoUseCase {
    void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback);
    void unsubscribe();

    interface Callback {
        void onNewGameInfo(@NonNull GameInfoModel gameInfoModel);
        void onError(@NonNull Throwable throwable);
    }
}
