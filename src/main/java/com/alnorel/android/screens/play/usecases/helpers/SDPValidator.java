/*
 * Declares a validity check for SDP sessions, with a static factory returning a new
 * package-private implementation on each call.
 */
package com.alnorel.android.screens.play.usecases.helpers;

import androidx.annotation.NonNull;

import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

public interface SDPValidator {

    public static class Factory {
        @NonNull
        public static SDPValidator create() {
            return new SDPValidatorImpl();
        }
    }

    boolean isValid(@NonNull SDPSession session);
}
