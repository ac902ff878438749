package com.alnorel.pjsip;

/**
 * Counts the video frames the PJSIP video player has shown; 0 when there is no player.
 */
public interface StatisticsProvider {

    long getFramesCount();
}
