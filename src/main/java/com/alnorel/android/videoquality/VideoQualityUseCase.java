/*
 * Contract for a video quality analyzer that takes the available video modes and applied
 * parameters and reports suggested parameters to an optional listener.
 */
package com.alnorel.android.videoquality;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;

import java.util.List;

public interface VideoQualityUseCase {

    void stopAnalyzing();

    void updateVideoModes(@NonNull List<MediaVideoMode> modes);

    void applyVideoParameters(@NonNull VideoParameters videoParameters);

    void setSuggestionListener(@Nullable OnSuggestionListener listener);

    void release();

    interface OnSuggestionListener {
        /**
         * Marked MainThread: callers are expected to invoke it on the main thread.
         */
        @MainThread
        void onSuggestion(@NonNull VideoParameters videoParameters, boolean suggestion);
    }
}
