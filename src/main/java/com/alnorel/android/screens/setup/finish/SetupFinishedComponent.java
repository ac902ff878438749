/*
 * Per-activity injection entry points, one for each of the three setup-finished activity
 * subclasses.
 */
package com.alnorel.android.screens.setup.finish;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface SetupFinishedComponent {
    void inject(CameraSetupFinishedActivity activity);
    void inject(PlaySetupFinishedActivity activity);
    void inject(BitesSetupFinishedActivity activity);
}
