/*
 * Lazily connects an activity to a ProgressBar with id activity_progress through a
 * ProgressBarController, and exposes delayed show and hide calls. Each progress method first looks
 * up the bar, which must be in the content view by then or an IllegalStateException is thrown. The
 * controller is created once and then reused.
 */
package com.alnorel.android.screens;

import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.common.old.ProgressBarController;

public class ProgressControllerBaseActivity extends BaseActivity {

    @Nullable
    private ProgressBarController progressBarController;

    /**
     * Runs the view lookup only on first use; later calls reuse the cached controller.
     */
    private void ensureProgressBar() {
        if(progressBarController == null) {
            ProgressBar progressBar = (ProgressBar)
                    findViewById(R.id.activity_progress);
            if(progressBar == null) {
                throw new IllegalStateException("inProgressState bar not available");
            }
            progressBarController = new ProgressBarController(progressBar);
        }
    }

    /**
     * Binds the progress bar right away instead of on first use.
     */
    protected final void setupProgressController() {
        ensureProgressBar();
    }

    protected final void hideProgress() {
        ensureProgressBar();
        if(progressBarController != null) {
            progressBarController.hideDelayed();
        }
    }

    /**
     * true maps to showProgress and false to hideProgress.
     */
    protected final void setProgressVisible(boolean show) {
        if (show) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    protected final void showProgress() {
        ensureProgressBar();
        if(progressBarController != null) {
            progressBarController.showDelayed();
        }
    }
}
