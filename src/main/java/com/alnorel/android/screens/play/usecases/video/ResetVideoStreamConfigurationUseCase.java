/*
 * Declares the video-stream reset use case type with a nested, empty Factory class.
 */
package com.alnorel.android.screens.play.usecases.video;

public interface ResetVideoStreamConfigurationUseCase {

    class Factory {
    }
}
