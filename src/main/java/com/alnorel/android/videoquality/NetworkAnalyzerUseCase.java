package com.alnorel.android.videoquality;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.alnorel.player.data.RtcpStatistic;

/**
 * Network analyzer that uses an underlying rtcp statistic (network parameters)
 * provider and keeps a recent history of the collected statistics.
 */
public interface NetworkAnalyzerUseCase {

    /**
     * Return the newest history entry that was started at least {@code seconds} sec ago
     *
     * @param seconds number of the seconds in the past
     * @return RtcpStatistic from the history or null if there's no such entry
     */
    @Nullable
    RtcpStatistic getStatisticFromSecondsAgo(@IntRange(from = 0, to = Long.MAX_VALUE) long seconds);

    /**
     * Start continuous polling if it's not released.
     */
    void startStatisticPolling2();

    /**
     * Clear history of collected rtcp statistic
     */
    void clearHistory();

    /**
     * Stop scheduled rtcp statistic polling and clear history
     */
    void stopStatisticPolling2();

    /**
     * Call this method when you don't need to use this instance at all - release all internal resources
     */
    void release();
}
