/*
 * Declares the single injection point that fills a SetupErrorActivity's dependencies.
 */
package com.alnorel.android.screens.setup.error;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface SetupErrorComponent {

    void inject(SetupErrorActivity activity);
}
