package com.alnorel.android.screens.play.usecases;

import androidx.annotation.NonNull;

/**
 * Handles errors received while performing actions of GameFlowController
 * and requests the follow-up action from GameFlowController.
 */
public interface GameErrorHandler {

    /**
     * Throwable types the implementation does not recognise are ignored.
     */
    void handleError(@NonNull Throwable throwable, @NonNull Action action);

    void release();
}
