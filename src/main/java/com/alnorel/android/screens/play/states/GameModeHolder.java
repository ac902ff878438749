/*
 * Read-only view of the current GameMode, declared never to be null.
 */
package com.alnorel.android.screens.play.states;

import androidx.annotation.NonNull;

public interface GameModeHolder {

    @NonNull
    GameMode getGameMode();
}
