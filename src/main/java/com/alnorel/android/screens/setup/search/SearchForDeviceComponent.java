/*
 * Per-activity Dagger component whose one job is injecting SearchForDeviceActivity.
 */
package com.alnorel.android.screens.setup.search;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface SearchForDeviceComponent {
    void inject(SearchForDeviceActivity activity);
}
