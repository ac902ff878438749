/*
 * Enumerates the play modes: waiting, playing and watching.
 */
package com.alnorel.android.screens.play.states;

public enum GameMode {
    WAITING, PLAYING, WATCHING
}
