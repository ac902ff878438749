/*
 * A Dagger component, scoped per fragment, that injects MotionZoneConfigurationFragment using
 * bindings taken from the application, game and mappers components.
 */
package com.alnorel.android.play.fragments.motionzone

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerFragment
import com.alnorel.android.model.MappersComponent
import com.alnorel.android.screens.play.GameComponent
import com.alnorel.android.screens.profile.settings.ptt.CubeId
import dagger.BindsInstance
import dagger.Component

@[PerFragment Component(
    dependencies = [
        AlnorelApplicationComponent::class,
        GameComponent::class,
        MappersComponent::class,
    ]
)]
interface MotionZoneConfigurationComponent {

    fun inject(fragment: MotionZoneConfigurationFragment)

    @[Component.Factory]
    interface Factory {
        // The cube id is bound as an instance under the CubeId qualifier, so anything injected
        // here can ask for a @CubeId Long. Every listed dependency component must be passed in,
        // because Dagger requires each declared dependency in the factory.
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            gameComponent: GameComponent,
            mappersComponent: MappersComponent,
            @CubeId @BindsInstance cubeId: Long,
        ): MotionZoneConfigurationComponent
    }
}
