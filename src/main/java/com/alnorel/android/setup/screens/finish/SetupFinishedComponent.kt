/*
 * Dagger component scoped per activity; its factory takes the application component, and it
 * injects SetupFinishedActivity.
 */
package com.alnorel.android.setup.screens.finish

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity

@PerActivity
interface SetupFinishedComponent {

    fun inject(activity: SetupFinishedActivity)

    interface Factory {
        fun create(applicationComponent: AlnorelApplicationComponent): SetupFinishedComponent
    }
}
