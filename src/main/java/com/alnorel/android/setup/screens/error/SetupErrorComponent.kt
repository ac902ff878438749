/*
 * Declares a per-activity injector that fills SetupErrorActivity's dependencies, built through a
 * factory from the application component.
 */
package com.alnorel.android.setup.screens.error

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity

@PerActivity
interface SetupErrorComponent {

    fun inject(activity: SetupErrorActivity)

    interface Factory {
        fun create(alnorelApplicationComponent: AlnorelApplicationComponent): SetupErrorComponent
    }
}
