/*
 * Reports current connection quality as GOOD or BAD and controls bandwidth sampling.
 */
package com.alnorel.android.videoquality;

import androidx.annotation.NonNull;

public interface ConnectionQualityUseCase {

    @NonNull
    Quality getQuality();
    void stopSampling();
    void startSampling();

    enum Quality {
        GOOD,
        BAD
    }
}
