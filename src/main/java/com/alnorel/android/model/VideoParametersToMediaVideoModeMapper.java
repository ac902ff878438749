/*
 * Builds a MediaVideoMode from a VideoParameters config entry by taking its resolution's width and
 * height and its frame rate, passed in that order.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.appconfig.Resolution;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;

class VideoParametersToMediaVideoModeMapper extends BaseMapper<VideoParameters, MediaVideoMode> {
    @NonNull
    @Override
    public MediaVideoMode transform(@NonNull VideoParameters videoParameters) {
        // The @NonNull annotation is not checked at run time, so a null argument is rejected here
        // with an explicit exception.
        if (videoParameters == null) {
            throw new IllegalArgumentException("videoParameters can't be null");
        }

        Resolution resolution = videoParameters.getResolution();
        return new MediaVideoMode(
                resolution.getWidth(),
                resolution.getHeight(),
                videoParameters.getFps()
        );
    }
}
