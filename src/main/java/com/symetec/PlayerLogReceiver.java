package com.symetec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives the log entries of the video and audio players (com.alnorel.player). The app
 * registers one with PlayerLogRegistry.setLogger.
 */
public interface PlayerLogReceiver {

    enum Severity { VERBOSE, DEBUG, INFO, WARNING, ERROR }

    void log(@NonNull Severity severity, @NonNull String logTag, @NonNull String message, @Nullable Throwable throwable);
}
