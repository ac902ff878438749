/*
 * Converts a MediaVideoMode into app-config VideoParameters. Width and height go into a
 * Resolution, and the frame rate is carried over unchanged. List conversion comes from BaseMapper.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.appconfig.Resolution;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;

class MediaVideoModeToVideoParametersMapper extends BaseMapper<MediaVideoMode, VideoParameters> {

    MediaVideoModeToVideoParametersMapper() {
        super();
    }

    @NonNull
    @Override
    public VideoParameters transform(@NonNull MediaVideoMode mediaVideoMode) {
        // The @NonNull annotation is not enforced at runtime, so a null argument is rejected here
        // with a clear message instead of failing later.
        if (mediaVideoMode == null) {
            throw  new IllegalArgumentException("mediaVideoMode shouldn't be null");
        }
        return new VideoParameters(
                Resolution.create(mediaVideoMode.getWidth(), mediaVideoMode.getHeight()),
                mediaVideoMode.getFps());
    }
}
