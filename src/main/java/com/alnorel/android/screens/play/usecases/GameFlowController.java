package com.alnorel.android.screens.play.usecases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.play.model.StreamingMode;

/**
 * Chains the steps of a game (see {@link Action}): a requested action becomes one listener call,
 * a completed action requests the next one.
 */
public interface GameFlowController {

    void setStreamingMode(@NonNull StreamingMode streamingMode);

    void setListener(@Nullable Listener listener);

    void requestAction(@NonNull Action action);

    void onActionCompleted(@NonNull Action action);

    void release();

    interface Listener {

        void requestGameInfo();

        void checkPrivacyMode();

        void enqueue();

        void invite();

        void prepareWatchingStream();

        void update();

        void startWatchingStream();

        void stopWatchingStream();

        void stopGame();

        void finishGame();
    }

    class Factory {

        @NonNull
        public static GameFlowController create() {
            return new GameFlowControllerImpl();
        }
    }
}
