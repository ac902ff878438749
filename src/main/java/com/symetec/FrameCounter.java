package com.symetec;

import androidx.annotation.IntRange;

/**
 * Counts the video frames a player has shown since its stream started.
 */
public interface FrameCounter {

    @IntRange(from = 0)
    long getFramesCount();
}
