package com.alnorel.pjsip;

import com.alnorel.pjsip.data.RtcpStatistic;

/**
 * What the video-quality code reads from the PJSIP video player: the RTCP statistic of the
 * stream now playing, or null when there is no player.
 */
public interface PlayerListener {

    RtcpStatistic getStreamStatistic();
}
