/*
 * Declares the activity-scoped component that injects SplashActivity; its Factory creates it from
 * the application component.
 */
package com.alnorel.android.ui.splash.di

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.ui.splash.SplashActivity

@PerActivity
interface SplashScreenComponent {

    fun inject(activity: SplashActivity)

    interface Factory {
        fun create(alnorelApplicationComponent: AlnorelApplicationComponent): SplashScreenComponent
    }
}
