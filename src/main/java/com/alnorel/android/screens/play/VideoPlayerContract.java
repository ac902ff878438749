/*
 * Pairs a passive View, which shows titles, status, controls, buffering, errors and cube state,
 * with a Presenter that owns playback, recording, streaming, audio, fullscreen and treat throwing.
 * The View also listens for video stats updates. The Presenter is bound to its View through
 * IPresenter, and throwTreat takes the same ThrowPower values that ThrowTreatViewDelegate
 * resolves.
 */
package com.alnorel.android.screens.play;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.play.VideoStatsProvider;
import com.alnorel.android.screens.IPresenter;

import java.util.Set;

public interface VideoPlayerContract {

    interface View extends VideoStatsProvider.OnVideoStatsUpdateListener {

        void showTitle(@Nullable String title);

        void showSubtitle(@Nullable String subtitle);

        void setStatusText(@Nullable String statusText);

        /**
         * Sets control visibility, sound button state and playing state in one call.
         */
        void setControlsState(boolean controlsVisible, boolean soundButtonEnabled, boolean playing);

        void setPlayButtonVisible(boolean visible);

        void setControlsVisible(boolean visible);

        void setBufferingVisible(boolean visible);

        void setErrorVisible(boolean visible);

        void showCube(@NonNull CubeModel cube, @Nullable AlarmingData alarmingData);

        void setTreatVisible(boolean visible);

        void setSoundButtonEnabled(boolean enabled);

        void setRecordButtonEnabled(boolean enabled);

        void setFullscreenVisible(boolean visible);

        void hideVideo();

        void showLoading(boolean enable);
    }

    interface Presenter extends IPresenter<View> {

        void onRetry();

        /**
         * nativeWindowTransform is handed over together with the stream Uri when playback starts.
         */
        void startPlayback(Uri streamUri, NativeWindowTransform nativeWindowTransform);

        void stopPlayback();

        boolean isPlaybackActive();

        @Nullable
        CubeModel getCube();

        boolean isLandscape();

        void setFullscreen(boolean fullscreen);

        void setMuted(boolean enable);

        void load();

        boolean isPaused();

        @Nullable
        AlarmingData getAlarmingData();

        void throwTreat(@NonNull ThrowPower throwPower);

        boolean isRecording();

        void setRecordingEnabled(boolean enabled);

        Set<Capability> getCapabilities();

        boolean isStreaming();

        void stopStream();

        boolean isConnected();

        void setSpeakerEnabled(boolean enabled);

        void setMicrophoneEnabled(boolean enabled);

        /**
         * The annotation requires a duration of at least 1.
         */
        void setBufferDuration(@IntRange(from = 1, to = Long.MAX_VALUE) long bufferDuration);

        /**
         * Callable only on API 29 and above; it may return null.
         */
        @Nullable
        @RequiresApi(api = 29)
        Uri saveSnapshot(Bitmap snapshot);
    }
}
