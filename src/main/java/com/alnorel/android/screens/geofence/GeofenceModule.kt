/*
 * Supplies a GeofenceViewModel built with no arguments, one per activity scope, which the activity
 * reads through its injected provider.
 */
package com.alnorel.android.screens.geofence

import com.alnorel.android.di.PerActivity
import dagger.Module
import dagger.Provides

@Module
object GeofenceModule {
    @PerActivity
    @Provides
    fun provideGeofenceViewModel(): GeofenceViewModel {
        return GeofenceViewModel()
    }
}
