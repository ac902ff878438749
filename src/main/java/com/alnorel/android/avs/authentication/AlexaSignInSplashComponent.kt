/*
 * A Factory builds this activity-scoped component from the application component, and inject
 * supplies AlexaSignInSplashFragment's dependencies.
 */
package com.alnorel.android.avs.authentication

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity

/**
 * Dagger 2 component of AlexaSignInSplashFragment
 */
@PerActivity
interface AlexaSignInSplashComponent {

    fun inject(fragment: AlexaSignInSplashFragment)

    interface Factory {
        fun createComponent(coreComponent: AlnorelApplicationComponent): AlexaSignInSplashComponent
    }
}
