package com.alnorel.android.screens.play.states;

/**
 * Different states of audio playing
 */
public enum AudioState {
    /**
     * Audio is playing
     */
    PLAYING,

    /**
     * Client is requesting audio
     */
    GETTING_AUDIO,

    /**
     * Audio playing is stopped
     */
    STOPPED
}
