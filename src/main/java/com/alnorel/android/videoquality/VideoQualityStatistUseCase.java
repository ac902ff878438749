/*
 * Contract for recording bitrate changes and asking whether their recent direction counts as
 * stable.
 */
package com.alnorel.android.videoquality;

import androidx.annotation.IntRange;

public interface VideoQualityStatistUseCase {

    void recordBitrateChanges2(@IntRange(from = 0) int bitrateFrom, @IntRange(from = 0) int bitrateTo);

    boolean isStableDynamic2();
}
