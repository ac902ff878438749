/*
 * Dagger graph for the fullscreen video activity. It is scoped with PerActivity, so every scoped
 * provider in its modules yields one instance per component. The Factory takes the application
 * component as a dependency plus the screen's Config, and inject then fills the activity's fields.
 */
package com.alnorel.android.screens.care.fullscreen.di

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoActivity
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract
import dagger.BindsInstance
import dagger.Component

/**
 * Both modules are needed because the player provider takes DefaultMediaSourceFactory, DefaultLoadControl and RenderersFactory from
 * CareVideoExoPlayerModule.
 */
@PerActivity
@Component(modules = [CareFullscreenVideoActivityModule::class, CareVideoExoPlayerModule::class], dependencies = [AlnorelApplicationComponent::class])
interface CareFullscreenVideoActivityComponent {
    fun inject(activity: CareFullscreenVideoActivity)

    @Component.Factory
    interface Factory {
        // Config is bound as an instance rather than provided by a module, so each component sees
        // the exact Config passed here, which the view model provider then receives.
        fun create(alnorelApplicationComponent: AlnorelApplicationComponent,
                   @BindsInstance config: CareFullscreenVideoContract.Config): CareFullscreenVideoActivityComponent
    }
}
