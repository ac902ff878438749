/*
 * Declares the one injection point for an AfterSetupErrorActivity, scoped per activity.
 */
package com.alnorel.android.screens.setup.error.after_setup;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface AfterSetupErrorComponent {

    void inject(AfterSetupErrorActivity activity);
}
