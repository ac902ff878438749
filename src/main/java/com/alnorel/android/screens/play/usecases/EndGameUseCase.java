/*
 * Contract for ending a game for a cube id, given the current game info and any invite response.
 * The end is reported through Callback.
 */
package com.alnorel.android.screens.play.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

public interface EndGameUseCase {

    void endGame(@IntRange(from = 1L) long cubeId,
                 @Nullable GameInfoModel currentGameInfoModel,
                 @Nullable SDPSession inviteResponseSDP,
                 @NonNull EndGameUseCase.Callback callback);

    interface Callback {

        void onGameEnded(@IntRange(from = 1L) long cubeId);

        /**
         * Carries an update response to the caller; EndGameUseCaseImpl does not call it.
         */
        void onUpdateResponse(HandleUpdateResponseUseCase.Response updateResponse);
    }
}
