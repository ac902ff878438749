package com.alnorel.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Listener for callbacks from {@link VideoPlayer}
 */

public interface PlayerListener {

    /**
     * Called when the first frame is received
     */
    void onFirstFrame();

    /**
     * Updating a current frame while it is being processed
     */
    void onFrame();

    /**
     * Updating a frame info while it is being processed
     */
    void onFrameInfo(int mFps);

    /**
     * Updating a log info
     */
    void onLogReceive(@NonNull String tag, @NonNull String message);

    /**
     * Updating a metrics info
     */
    void onMetricsReceive(@Nullable String type, @Nullable String valFields);

    /**
     * Updating a size info
     */
    void onSizeChanged(int width, int height);
}
