/*
 * Receives a state change, with the state before and after it.
 */
package com.alnorel.android.screens.play.states;

import androidx.annotation.NonNull;

public interface OnGameStateChangeListener {

    void onGameStateChanged(@NonNull GameState oldGameState, @NonNull GameState newGameState);
}
