/*
 * Dagger component for the mute-when-speak screen, scoped per activity, that adds the feature and
 * repository modules to CoreComponent's bindings. Its factory binds the cube ID as a @CubeId Long,
 * which the presenter provider then checks.
 */
package com.alnorel.android.screens.profile.settings.ptt

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity
import dagger.BindsInstance
import dagger.Component

@PerActivity
@Component(
    dependencies = [
        CoreComponent::class
    ],
    modules = [
        MuteWhenSpeakSettingModule::class,
        AudioSettingsRepositoryModule::class
    ]
)
interface MuteWhenSpeakSettingComponent {

    fun inject(view: MuteWhenSpeakSettingFragment)

    @Component.Factory
    interface Factory {
        fun create(
            coreComponent: CoreComponent,
            @BindsInstance @CubeId cubeId: Long
        ): MuteWhenSpeakSettingComponent
    }
}
