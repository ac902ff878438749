package com.alnorel.android.common.old;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Class for delayed showing and hiding of progress bar
 */
public class ProgressBarController {
    private ProgressBar progressBar;

    private final int hideDelayMs = 500;
    private final int showDelayMs = 2000;
    private long lastShownTime = 0;

    /**
     * Posts to the looper of the thread that builds this controller.
     */
    private final Handler handler = new Handler();
    private final Runnable hideRunnable = () -> hideIfAttached();
    private final Runnable showRunnable = () -> showIfAttached();

    public ProgressBarController(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    private void makeVisible() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void makeGone() {
        progressBar.setVisibility(View.GONE);
    }

    private void hideIfAttached() {
        if (progressBar == null) return;
        makeGone();
    }

    private void showIfAttached() {
        if (progressBar == null) return;
        // Resetting to 0 lets the next showDelayed post at once and lets the next hideDelayed pass
        // its time check.
        lastShownTime = 0;
        makeVisible();
    }

    /**
     * If the bar is already VISIBLE, this only cancels a pending hide and schedules nothing.
     */
    public void showDelayed() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideRunnable);
            return;
        }

        // Showing waits until showDelayMs after lastShownTime. E.g. 500 ms after the mark it waits
        // 1500 ms; with lastShownTime 0 the result is negative, so it posts at once.
        long showDelayMinusTimePassed = showDelayMs - (System.currentTimeMillis() - lastShownTime);
        handler.removeCallbacks(showRunnable);
        if (showDelayMinusTimePassed <= 0) {
            handler.post(showRunnable);
        } else {
            handler.postDelayed(showRunnable, showDelayMinusTimePassed);
        }
    }

    /**
     * A pending show is cancelled first, so a hide request always overrides a show that has not
     * fired yet.
     */
    public void hideDelayed() {
        handler.removeCallbacks(showRunnable);
        if (progressBar.getVisibility() == View.GONE) {
            return;
        }

        long hideDelayMinusTimePassed = hideDelayMs - (System.currentTimeMillis() - lastShownTime);
        // Within hideDelayMs of the last mark the hide runs when that delay ends. Otherwise the
        // mark is reset and the hide runs after a further hideDelayMs.
        if (hideDelayMinusTimePassed <= 0) {
            lastShownTime = System.currentTimeMillis();
            handler.postDelayed(hideRunnable, hideDelayMs);
        } else {
            handler.postDelayed(hideRunnable, hideDelayMinusTimePassed);
        }
    }
}
