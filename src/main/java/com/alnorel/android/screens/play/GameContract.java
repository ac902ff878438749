/*
 * Defines the contract between the game screen's view and its presenter. The presenter, bound to a
 * View through IPresenter, takes playback commands such as starting a cube's stream, pausing, and
 * switching sound or streaming on and off. It answers through the View's show and hide calls for
 * loading, errors, connection state, stream state, and the play, audio and video controls.
 */
package com.alnorel.android.screens.play;

import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.play.controllers.AudioStreamSettings;
import com.alnorel.android.play.controllers.VideoStreamSettings;
import com.alnorel.android.screens.IPresenter;

public interface GameContract {
    interface View {

        void showLoading();

        void showError();

        void showConnecting();

        void hideConnecting();

        void showStreamStarted();

        void showStreamStopped();

        void showPlayButton();

        void hidePlayButton();

        void showAudioControls();

        void hideAudioControls();

        void showVideoControls();

    }

    interface Presenter extends IPresenter<View> {
        void startPlayer(Cube cube, PlayActivity.PlayerType listener);

        void onStopPlayback();

        void setSoundEnabled(boolean enabled);

        /**
         * Implementations must return a non-null settings object, even before a stream has
         * started.
         */
        @NonNull
        VideoStreamSettings getVideoStreamSettings();

        void showMessage(String message);

        void setPaused(boolean paused);

        @NonNull
        AudioStreamSettings getAudioStreamSettings();

        /**
         * Takes two flags: whether streaming is on, and whether effects should be shown with the
         * change.
         */
        void setStreamingEnabled(boolean enabled, boolean showEffects);
    }
}
