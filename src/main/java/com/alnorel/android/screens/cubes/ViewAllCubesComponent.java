/*
 * Per-activity scope for injecting the all-cubes screen; inject fills the activity's fields.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface ViewAllCubesComponent {

    void inject(ViewAllCubesActivity viewAllCubesActivity);
}
