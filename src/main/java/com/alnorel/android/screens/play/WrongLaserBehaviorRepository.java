package com.alnorel.android.screens.play;

/**
 * Holds information whether a wrong laser behavior was detected and reported.
 */
public interface WrongLaserBehaviorRepository {

    /**
     * Whether a wrong laser behavior is currently held, queried apart from
     * wasWrongLaserBehaviorReported.
     */
    boolean isWrongLaserBehavior();

    /**
     * Clears the current wrong laser behavior state.
     */
    void clearWrongLaserBehavior();

    /**
     * Indicates whether a wrong laser behavior was reported.
     *
     * @return true if the wrong laser behavior was reported, false otherwise
     */
    boolean wasWrongLaserBehaviorReported();
}
