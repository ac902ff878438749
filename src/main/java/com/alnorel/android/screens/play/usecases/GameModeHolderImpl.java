/*
 * Holds the current GameMode and reports each change to one optional listener.
 */
package com.alnorel.android.screens.play.usecases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.screens.play.states.GameMode;
import com.alnorel.android.screens.play.states.GameModeHolder;
import com.alnorel.android.screens.play.states.OnGameModeChangeListener;

final class GameModeHolderImpl implements GameModeHolder {

    @NonNull
    private GameMode gameMode;
    @Nullable
    private OnGameModeChangeListener listener;

    GameModeHolderImpl(@NonNull GameMode initialGameMode) {
        if (initialGameMode == null) {
            throw new IllegalArgumentException("initialGameMode shouldn't be null");
        }
        gameMode = initialGameMode;
    }

    /**
     * The listener runs before the field is updated, so getGameMode inside the callback still
     * returns the old mode. Setting the same mode again still notifies, for example PLAYING to
     * PLAYING.
     */
    void setGameMode(@NonNull GameMode newGameMode) {
        if (newGameMode == null) {
            throw new IllegalArgumentException("newGameMode shouldn't be null");
        }

        if (listener != null) {
            listener.onGameModeChanged(gameMode, newGameMode);
        }
        gameMode = newGameMode;
    }

    /**
     * Replaces any previous listener; null stops notifications.
     */
    void setListener(@Nullable OnGameModeChangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GameMode getGameMode() {
        return gameMode;
    }
}
