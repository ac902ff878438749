/*
 * Declares a per-activity injector for the Alexa controls, settings and authentication view
 * models, built from a CoreComponent through its nested Factory.
 */
package com.alnorel.android.avs

import com.alnorel.android.avs.authentication.AlexaAuthenticationViewModel
import com.alnorel.android.avs.controls.AlexaControlsViewModel
import com.alnorel.android.avs.preferences.AlexaSettingsViewModel
import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity

@PerActivity
internal interface AlexaComponent {
    fun injectControls(viewModel: AlexaControlsViewModel)
    fun injectSettings(viewModel: AlexaSettingsViewModel)
    fun injectAuthentication(viewModel: AlexaAuthenticationViewModel)

    /**
     * create needs a CoreComponent, so the core component must exist before any Alexa view model
     * is injected.
     */
    interface Factory {

        fun create(
            coreComponent: CoreComponent
        ): AlexaComponent
    }
}
