package com.symetec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The players' log: each call goes to the receiver set in PlayerLogRegistry with its severity.
 * trace is verbose; notice has no severity of its own and is logged as info.
 */
public final class PlayerLogger {

    private PlayerLogger() {
    }

    public static void trace(@NonNull String tag, @NonNull String message) {
        log(PlayerLogReceiver.Severity.VERBOSE, tag, message, null);
    }

    public static void debug(@NonNull String tag, @NonNull String message) {
        log(PlayerLogReceiver.Severity.DEBUG, tag, message, null);
    }

    public static void info(@NonNull String tag, @NonNull String message) {
        log(PlayerLogReceiver.Severity.INFO, tag, message, null);
    }

    public static void notice(@NonNull String tag, @NonNull String message) {
        log(PlayerLogReceiver.Severity.INFO, tag, message, null);
    }

    public static void warn(@NonNull String tag, @NonNull String message) {
        log(PlayerLogReceiver.Severity.WARNING, tag, message, null);
    }

    public static void error(@NonNull String tag, @NonNull String message, @Nullable Throwable throwable) {
        log(PlayerLogReceiver.Severity.ERROR, tag, message, throwable);
    }

    private static void log(PlayerLogReceiver.Severity severity, String tag, String message, @Nullable Throwable throwable) {
        PlayerLogReceiver receiver = PlayerLogRegistry.getLogger();
        if (receiver != null) {
            receiver.log(severity, tag, message, throwable);
        }
    }
}
