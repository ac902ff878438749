package com.alnorel.android.play.controllers;

import androidx.annotation.NonNull;

import com.alnorel.android.play.model.Point;

/**
 * Interface to control a running play.
 */
public interface PlayHandler {

    /**
     * Turns the video part of the running play on or off.
     */
    void setVideoEnabled(boolean enabled);

    void setAudioEnabled(boolean enabled);

    /**
     * Use this for laser movement
     */
    void moveLaserTo(@NonNull Point point);

    /**
     * Use this to disable whole controls set
     */
    void setControlsEnabled(boolean enabled, boolean fullDisabling);

    /**
     * Passes the remaining play time to the running play.
     */
    void setTimeLeft(long timeLeft);

}
