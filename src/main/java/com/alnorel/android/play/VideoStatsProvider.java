/*
 * Lets callers register and unregister listeners that get video stats as a nullable string, so
 * each listener must cope with a null update.
 */
package com.alnorel.android.play;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface VideoStatsProvider {
    void addOnVideoStatsUpdateListener(@NonNull OnVideoStatsUpdateListener onVideoStatsUpdateListener);

    void removeOnVideoStatsUpdateListener(@NonNull OnVideoStatsUpdateListener onVideoStatsUpdateListener);

    interface OnVideoStatsUpdateListener {
        void onVideoStatsUpdated(@Nullable String stats);
    }
}
