/*
 * Supplies the bites device and placeholder drawables to the shared progress delegate. After the
 * base binding, it also sets the progress view's gears level to BELOW_TOP.
 */
package com.alnorel.android.screens.setup.setup_process.setup_progress;

import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.screens.setup.setup_process.view.SetupProgressView;

class BitesSetupProgressViewDelegate extends SetupProgressViewDelegate {

    @Override
    protected final int getDeviceImageRes() {
        return R.drawable.img_alnorel_bites;
    }

    @Override
    protected final int getPlaceholderImageRes() {
        return R.drawable.img_alnorel_bites_placeholder;
    }

    @Override
    public final void bind(View parent) {
        // The base binding runs first, so the bitmaps have already been replaced by the time the
        // gears level is set.
        super.bind(parent);

        SetupProgressView progressView = ((SetupProgressView) parent.findViewById(R.id.setup_progress_view));
        progressView.setGearsLevel(SetupProgressView.GearsGravity.BELOW_TOP);
    }
}
