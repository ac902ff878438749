/*
 * Declares the single injection entry point the settings activity uses to receive its presenter.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface TreatReorderingSettingsComponent {
    void inject(TreatReorderingSettingsActivity treatReorderingSettingsActivity);
}
