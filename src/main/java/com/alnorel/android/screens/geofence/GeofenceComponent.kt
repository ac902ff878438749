/*
 * A Dagger component scoped per activity that depends on the application component and uses
 * GeofenceModule to inject GeofenceActivity. Its factory must be given the application component
 * to build it.
 */
package com.alnorel.android.screens.geofence

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import dagger.Component

@PerActivity
@Component(
    dependencies = [AlnorelApplicationComponent::class],
    modules = [GeofenceModule::class]
)
interface GeofenceComponent {

    fun inject(activity: GeofenceActivity)

    @Component.Factory
    interface Factory {
        fun create(alnorelApplicationComponent: AlnorelApplicationComponent): GeofenceComponent
    }
}
