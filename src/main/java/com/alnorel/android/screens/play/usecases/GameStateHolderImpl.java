/*
 * Holds the current GameState and reports each change to one optional listener.
 */
package com.alnorel.android.screens.play.usecases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.screens.play.states.GameState;
import com.alnorel.android.screens.play.states.GameStateHolder;
import com.alnorel.android.screens.play.states.OnGameStateChangeListener;

final class GameStateHolderImpl implements GameStateHolder {

    @NonNull
    private GameState gameState;
    @Nullable
    private OnGameStateChangeListener listener;

    GameStateHolderImpl(@NonNull GameState initialGameState) {
        if (initialGameState == null) {
            throw new IllegalArgumentException("currentGameState shouldn't be null");
        }
        gameState = initialGameState;
    }

    /**
     * The listener runs before the field is updated, so getGameState inside the callback still
     * returns the old state. Repeating the same state still notifies, for example PLAYING to
     * PLAYING.
     */
    void setGameState(@NonNull GameState newGameState) {
        if (newGameState == null) {
            throw new IllegalArgumentException("newGameState shouldn't be null");
        }

        if (listener != null) {
            listener.onGameStateChanged(gameState, newGameState);
        }
        gameState = newGameState;
    }

    /**
     * Replaces any previous listener; null stops notifications.
     */
    void setListener(@Nullable OnGameStateChangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    public GameState getGameState() {
        return gameState;
    }
}
