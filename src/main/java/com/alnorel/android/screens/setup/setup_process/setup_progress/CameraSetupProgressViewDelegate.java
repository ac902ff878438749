/*
 * Supplies the camera device and placeholder drawables, which the shared delegate decodes into the
 * progress view during bind.
 */
package com.alnorel.android.screens.setup.setup_process.setup_progress;

import com.alnorel.android.R;

class CameraSetupProgressViewDelegate extends SetupProgressViewDelegate {

    @Override
    protected final int getDeviceImageRes() {
        return R.drawable.img_alnorel_camera;
    }

    @Override
    protected final int getPlaceholderImageRes() {
        return R.drawable.img_alnorel_camera_placeholder;
    }
}
