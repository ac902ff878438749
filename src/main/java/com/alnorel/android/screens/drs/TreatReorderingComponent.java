/*
 * Injection entry point for TreatReorderingActivity, scoped per activity.
 */
package com.alnorel.android.screens.drs;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface TreatReorderingComponent {
    void inject(TreatReorderingActivity treatReorderingActivity);
}
