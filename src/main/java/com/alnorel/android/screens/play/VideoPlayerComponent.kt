/*
 * Declares a fragment-scoped interface that hands out the context, Gson, PlayController, Petc
 * camera settings repository, private API and onboarding interactor. It also provides injection
 * methods for VideoPlayerFragment and PlayOnboardingFragment. Its Factory takes the application,
 * game, mappers and Petc utility components as inputs.
 */
package com.alnorel.android.screens.play

import android.content.Context
import com.google.gson.Gson
import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.di.PerFragment
import com.alnorel.android.model.MappersComponent
import com.alnorel.android.petc.api.CameraPetcSettingsRepository
import com.alnorel.android.petc.api.di.PetcUtilityComponent
import com.alnorel.android.play.controllers.PlayController
import com.alnorel.android.play.fragments.PlayOnboardingFragment
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor

@PerFragment
interface VideoPlayerComponent {

    val context: Context
    val gson: Gson
    val playController: PlayController
    val cameraPetcSettingsRepository: CameraPetcSettingsRepository
    val privateApi: NewPrivateApi
    val onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor

    fun injectVideoPlayerFragment(videoPlayerFragment: VideoPlayerFragment)
    fun injectPlayOnboardingFragment(playOnboardingFragment: PlayOnboardingFragment)

    interface Factory {

        fun create(
                applicationComponent: AlnorelApplicationComponent,
                gameComponent: GameComponent,
                mappersComponent: MappersComponent,
                petcUtilityComponent: PetcUtilityComponent
        ): VideoPlayerComponent
    }
}
