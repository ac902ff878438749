/*
 * Contract for tracking a play session's game, mode and video states. It exposes lifecycle calls,
 * holders for each state and setters for change listeners, and it takes updates from game info,
 * SDP sessions and privacy mode status. Factory builds the implementation from a FrameCounter.
 */
package com.alnorel.android.screens.play.usecases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.FrameCounter;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.PrivacyModeStatus;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;
import com.alnorel.android.screens.play.states.GameModeHolder;
import com.alnorel.android.screens.play.states.GameStateHolder;
import com.alnorel.android.screens.play.states.OnGameModeChangeListener;
import com.alnorel.android.screens.play.states.OnGameStateChangeListener;
import com.alnorel.android.screens.play.states.OnVideoStateChangeListener;
import com.alnorel.android.screens.play.states.VideoStateHolder;

public interface GameStatesDispatcherUseCase {

    void start();

    void pause();

    void resume();

    void stop();

    void dispose();

    void release();

    @NonNull
    GameStateHolder getGameStateHolder();

    @NonNull
    GameModeHolder getGameModeHolder();

    void setGameStateChangeListener(@Nullable OnGameStateChangeListener listener);

    void setGameModeChangeListener(@Nullable OnGameModeChangeListener listener);

    void setVideoStateChangeListener(@Nullable OnVideoStateChangeListener listener);

    @NonNull
    VideoStateHolder getVideoStateHolder();

    /**
     * The previous model may be null, while the new one is required.
     */
    void onGameInfoChanged(@Nullable GameInfoModel oldGameInfoModel,
                           @NonNull GameInfoModel newGameInfoModel);

    void restart();

    /**
     * The previous session may be null, while the new one is required.
     */
    void onSdpSessionChanged(@Nullable SDPSession oldSdpSessionModel,
                             @NonNull SDPSession newSdpSessionModel);

    void updatePrivacyModeStatus(PrivacyModeStatus newPrivacyModeStatusModel);

    void setVideoStreamFreezeListener(@Nullable OnVideoStreamFreezeListener listener);

    /**
     * Hides the implementation class behind the interface; each create call builds a new instance.
     */
    class Factory {

        @NonNull
        public static GameStatesDispatcherUseCase create(@NonNull FrameCounter frameCounter) {
            return new GameStatesDispatcherUseCaseImpl(frameCounter);
        }
    }

    /**
     * Single-method callback registered through setVideoStreamFreezeListener.
     */
    interface OnVideoStreamFreezeListener {

        void onVideoStreamFrozen();
    }
}
