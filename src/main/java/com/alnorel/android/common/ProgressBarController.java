/*
 * Bundles a progress bar with a Handler, update and timeout tasks built around this controller,
 * and the last update time.
 */
package com.alnorel.android.common;

import android.os.Handler;
import android.widget.ProgressBar;

import com.hl.symetec.TimeoutRunnable;
import com.hl.symetec.UpdateRunnable;

public class ProgressBarController {
    public long lastUpdateTime = 0;
    /**
     * Created with the constructing thread's Looper.
     */
    public final Handler handler = new Handler();
    public final UpdateRunnable updateRunnable = new UpdateRunnable(this, 2);
    public final TimeoutRunnable timeoutRunnable = new TimeoutRunnable(this, 1);
    public final ProgressBar progressBar;

    public ProgressBarController(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

}
