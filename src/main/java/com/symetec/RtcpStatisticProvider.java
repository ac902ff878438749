package com.symetec;

import androidx.annotation.Nullable;

import com.alnorel.player.data.RtcpStatistic;

/**
 * Gives the RTCP statistic of the video stream now playing, or null when there is no player.
 */
public interface RtcpStatisticProvider {

    @Nullable
    RtcpStatistic getStreamStatistic();
}
