/*
 * Contract for a component that is given the current video parameters, a network analyzer and a
 * list of media video modes, and reports suggested parameters to a listener; the factory wraps a
 * mapper from modes to parameters in the package's implementation.
 */
package com.alnorel.android.video;

import com.alnorel.android.appconfig.VideoParameters;
import com.alnorel.android.model.Mapper;
import com.alnorel.petc.model.media.MediaVideoMode;

import java.util.List;

/**
 * Components observes connection quality via NetworkAnalyzer and
 * suggests connection modes by listener.
 */
public interface VideoQualityManager {

    void setup(VideoParameters currentMode, NetworkAnalyzer networkAnalyzer);

    void setVideoModes(List<MediaVideoMode> videoModes);

    void start();

    void release();

    void setSuggestionListener(OnSuggestionListener suggestionListener);

    class Factory {

        /**
         * A null mapper is rejected with IllegalArgumentException before any manager is built.
         */
        public static VideoQualityManager create(Mapper<MediaVideoMode, VideoParameters> mediaVideoModeToVideoParametersMapper) {
            if (mediaVideoModeToVideoParametersMapper == null) {
                throw new IllegalArgumentException("mediaVideoModeToVideoParametersMapper shouldn't be null");
            }

            return new VideoQualityManagerImpl(mediaVideoModeToVideoParametersMapper);
        }
    }

    interface OnSuggestionListener {

        void onSuggestion(VideoParameters videoParameters);
    }
}
