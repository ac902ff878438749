/*
 * Exposes three video-quality use cases; DaggerVideoQualityComponent implements each getter by
 * querying its provider on every call.
 */
package com.alnorel.android.videoquality;

public interface VideoQualityComponent {
    IsAllowableVideoModeUseCase getAllowableVideoModeUseCase();
    UpdateVideoModesWeightsOnNewGameSessionUseCase getUpdateVideoModesWeightsUseCase();
    VideoQualityUseCase getVideoQualityUseCase();
}
