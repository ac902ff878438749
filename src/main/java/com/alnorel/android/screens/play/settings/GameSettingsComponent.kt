/*
 * Dagger subcomponent, scoped per view, that builds the game settings objects from
 * GameSettingsModule and injects them into a GameSettingsView. Its factory binds the parent
 * VideoPlayerComponent instance.
 */
package com.alnorel.android.screens.play.settings

import com.alnorel.android.di.PerView
import com.alnorel.android.screens.play.VideoPlayerComponent
import dagger.BindsInstance
import dagger.Subcomponent

@PerView
@Subcomponent(modules = arrayOf(GameSettingsModule::class))
interface GameSettingsComponent {

    fun inject(view: GameSettingsView)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance videoPlayerComponent: VideoPlayerComponent): GameSettingsComponent
    }
}
