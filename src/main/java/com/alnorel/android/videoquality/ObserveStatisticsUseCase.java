package com.alnorel.android.videoquality;

import com.alnorel.android.screens.UseCase;

/**
 * Produces a text summary of the current video streaming statistics.
 */
public abstract class ObserveStatisticsUseCase extends UseCase<String> {
    /**
     * Declares no members.
     */
    public static class Factory {
    }
}
