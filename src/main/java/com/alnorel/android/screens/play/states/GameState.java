/*
 * Enumerates game session states, from connecting through privacy mode and play to disconnection.
 */
package com.alnorel.android.screens.play.states;

public enum GameState {
    CONNECTING, PRIVACY_MODE, ENTERING_PRIVACY_MODE, PLAYING, RESTARTING, DISCONNECTED
}
