/*
 * Treats a session as valid exactly when its video stream properties offer at least one mode; a
 * null session throws IllegalArgumentException.
 */
package com.alnorel.android.screens.play.usecases.helpers;

import androidx.annotation.NonNull;

import com.alnorel.android.petc.binding.entity.sdp.SDPSession;
import com.alnorel.android.petc.binding.entity.sdp.VideoStreamProperties;

class SDPValidatorImpl implements SDPValidator {
    @Override // com.alnorel.android.screens.play.usecases.helpers.SDPValidator
    public boolean isValid(@NonNull SDPSession providedSDP) {
        if (providedSDP == null) {
            throw new IllegalArgumentException("providedSDP can't be null");
        }
        VideoStreamProperties videoStreamProperties = providedSDP.getVideoStreamProperties();
        // Emptiness of the offered modes is the sole criterion; no other properties are read.
        return !videoStreamProperties.getOfferedModes().isEmpty();
    }
}
