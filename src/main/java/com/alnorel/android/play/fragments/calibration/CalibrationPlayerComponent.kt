/*
 * Dagger component, scoped per fragment, that injects CalibrationPlayerFragment. It draws bindings
 * from GameComponent and AlnorelApplicationComponent plus CalibrationPlayerModule.
 */
package com.alnorel.android.play.fragments.calibration

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerFragment
import com.alnorel.android.screens.play.GameComponent
import dagger.Component

@PerFragment
@Component(
    dependencies = [GameComponent::class, AlnorelApplicationComponent::class],
    modules = [CalibrationPlayerModule::class]
)
interface CalibrationPlayerComponent {
    fun inject(fragment: CalibrationPlayerFragment)

    @Component.Factory
    interface Factory {
        // Both dependency components must be passed in to build this component.
        fun create(
            gameComponent: GameComponent,
            alnorelApplicationComponent: AlnorelApplicationComponent
        ): CalibrationPlayerComponent
    }
}
