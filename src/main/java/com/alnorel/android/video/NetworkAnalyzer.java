/*
 * Declares a statistics source that polls RTCP data from a video player and reports history by
 * age; the nested factory checks the player and builds the package's implementation.
 */
package com.alnorel.android.video;

import com.alnorel.pjsip.PJSIPVideoPlayer;
import com.alnorel.pjsip.data.RtcpStatistic;

public interface NetworkAnalyzer {

    /** Get needed statistic */
    RtcpStatistic getStatistic(long secondsAgo);

    /** Start polling fetching from {@link PJSIPVideoPlayer}. */
    void startPolling();

    /** Stop polling. */
    void stopPolling();

    void release();

    long getFramesCount();

    class Factory {

        public static NetworkAnalyzer create(PJSIPVideoPlayer pjsipVideoPlayer) {
            if (pjsipVideoPlayer == null) {
                throw new IllegalArgumentException("pjsipVideoPlayer shouldn't be null");
            }
            return new NetworkAnalyzerImpl(pjsipVideoPlayer);
        }
    }
}
