/*
 * Receives a mode change, with the mode before and after it.
 */
package com.alnorel.android.screens.play.states;

import androidx.annotation.NonNull;

public interface OnGameModeChangeListener {

    void onGameModeChanged(@NonNull GameMode oldGameMode, @NonNull GameMode newGameMode);
}
