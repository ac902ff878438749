/*
 * Touch events reach the counter only through onTouchEvent, which hands them to a GestureDetector;
 * its inner listener calls the static helpers, and those change the single usageCount field.
 * Nothing is locked, so the counter is only as consistent as the thread that delivers the events.
 */
package com.alnorel.android.play.controllers;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * Counts confirmed single taps; a scroll resets the count. Once the threshold is reached the
 * callback is run and counting starts over.
 */
public class WrongLaserUsageBehaviorDetector {

    /**
     * Five taps in a row, with no scroll between them, trigger the callback.
     */
    private final int threshold = 5;
    /**
     * Built with this instance's inner listener, so its tap and scroll callbacks update this
     * object's counter.
     */
    private final GestureDetector gestureDetector = new GestureDetector(null, new LocalGestureListener());
    private final Runnable wrongLaserUsageCallback;

    private int usageCount = 0;

    public WrongLaserUsageBehaviorDetector(@NonNull Runnable wrongLaserUsageCallback) {
        if (wrongLaserUsageCallback == null) throw new IllegalStateException("wrongLaserUsageTriggered == null");
        this.wrongLaserUsageCallback = wrongLaserUsageCallback;
    }

    static void resetFromScroll(WrongLaserUsageBehaviorDetector control) {
        control.resetCount();
    }

    static void registerFromTap(WrongLaserUsageBehaviorDetector control) {
        control.incrementUsage();
    }

    private void resetCount() {
        usageCount = 0;
    }

    /**
     * Example: the fifth confirmed tap makes usageCount 5, which meets the threshold; the count
     * drops to 0 before the callback runs, so taps made during the callback start from zero.
     */
    private void notifyIfThreshold() {
        if (usageCount >= threshold) {
            usageCount = 0;
            wrongLaserUsageCallback.run();
        }
    }

    private void incrementUsage() {
        usageCount++;
        notifyIfThreshold();
    }

    public void onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
    }

    private class LocalGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            resetFromScroll(WrongLaserUsageBehaviorDetector.this);
            return true;
        }

        /**
         * @return {@code true} if the event is consumed, {@code false}
         * otherwise
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            registerFromTap(WrongLaserUsageBehaviorDetector.this);
            return true;
        }
    }
}
