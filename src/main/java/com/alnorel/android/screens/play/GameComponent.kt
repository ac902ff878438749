/*
 * Dagger component for the play screen, scoped per activity and built from GameModule and four
 * parent components. Besides injecting PlayActivity, it exposes the play controller and audio
 * settings repository so other code can pull them from the graph. The factory also binds the
 * PlayHandler and Cube given at creation, making both injectable throughout the graph.
 */
package com.alnorel.android.screens.play

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import com.alnorel.android.model.PetcMappersComponent
import com.alnorel.android.petc.PetcComponent
import com.alnorel.android.play.PlayActivity
import com.alnorel.android.play.controllers.PlayController
import com.alnorel.android.play.controllers.PlayHandler
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository
import dagger.BindsInstance
import dagger.Component

@PerActivity
@Component(
    modules = [GameModule::class],
    dependencies = [AlnorelApplicationComponent::class,
                    MappersComponent::class,
                    PetcComponent::class,
                    PetcMappersComponent::class],
)
interface GameComponent {
    fun inject(playActivity: PlayActivity)

    fun getPlayController(): PlayController

    fun getAudioSettingsRepository(): AudioSettingsRepository

    @Component.Factory
    interface Factory {
        /**
         * Each call creates a separate graph tied to one cube and handler; all four parent
         * components must be supplied.
         */
        fun create(appProvider: AlnorelApplicationComponent,
                   mappersComponent: MappersComponent,
                   petcComponent: PetcComponent,
                   petcMappersComponent: PetcMappersComponent,
                   @BindsInstance playHandler: PlayHandler,
                   @BindsInstance cube: Cube): GameComponent
    }

}
