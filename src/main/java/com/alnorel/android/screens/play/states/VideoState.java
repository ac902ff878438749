/*
 * Enumerates the video states: playing, getting video or stopped.
 */
package com.alnorel.android.screens.play.states;

public enum VideoState {
    PLAYING, GETTING_VIDEO, STOPPED
}
