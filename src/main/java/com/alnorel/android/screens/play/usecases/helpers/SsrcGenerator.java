/*
 * Declares a generator of SSRC integers; its static factory returns a new Random-backed
 * implementation on each call.
 */
package com.alnorel.android.screens.play.usecases.helpers;

import androidx.annotation.NonNull;

public interface SsrcGenerator {

    public static class Factory {
        @NonNull
        public static SsrcGenerator create() {
            return new SsrcGeneratorImpl();
        }
    }

    int nextSsrc();
}
