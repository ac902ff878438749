/*
 * Fragment-scoped injector whose single method supplies a ShareVideoDialogFragment's dependencies.
 */
package com.alnorel.android.screens.care;

import com.alnorel.android.di.PerFragment;

@PerFragment
interface ShareVideoComponent {

    void inject(ShareVideoDialogFragment fragment);
}
