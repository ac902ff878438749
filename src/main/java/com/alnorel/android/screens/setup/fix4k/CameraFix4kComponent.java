/*
 * Per-activity component contract whose inject fills in a CameraFix4kActivity.
 */
package com.alnorel.android.screens.setup.fix4k;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface CameraFix4kComponent {
    void inject(CameraFix4kActivity fixActivity);
}
