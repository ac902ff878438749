package com.symetec;

import androidx.annotation.Nullable;

/**
 * Holds the receiver that PlayerLogger hands the players' log entries to. Until one is set the
 * entries are dropped.
 */
public final class PlayerLogRegistry {

    @Nullable
    private static volatile PlayerLogReceiver logger;

    private PlayerLogRegistry() {
    }

    public static void setLogger(@Nullable PlayerLogReceiver receiver) {
        logger = receiver;
    }

    @Nullable
    public static PlayerLogReceiver getLogger() {
        return logger;
    }
}
