/*
 * Per-fragment Dagger component that injects GeofenceMapFragment. Its factory takes the
 * application component, whose exposed bindings satisfy the module's dependencies, and binds the
 * given CubeModel instance so the module can pass it to the view model.
 */
package com.alnorel.android.screens.geofence.map

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerFragment
import com.alnorel.android.model.CubeModel
import dagger.BindsInstance
import dagger.Component

@PerFragment
@Component(
    dependencies = [
        AlnorelApplicationComponent::class,
    ],
    modules = [
        GeofenceMapModule::class,
    ],
)
interface GeofenceMapComponent {

    @Component.Factory
    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            @BindsInstance cubeModel: CubeModel,
        ): GeofenceMapComponent
    }

    fun inject(fragment: GeofenceMapFragment)
}
