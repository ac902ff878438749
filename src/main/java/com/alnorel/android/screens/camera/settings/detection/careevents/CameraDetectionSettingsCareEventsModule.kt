/*
 * Supplies the care events settings view model, passing the care repository and the onboarding
 * tracker interactor straight to its constructor.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents

import com.alnorel.android.di.PerFragment
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor

@Suppress("unused")
object CameraDetectionSettingsCareEventsModule {

    /**
     * Carries the same per-fragment scope annotation as the component declared alongside it.
     */
    @PerFragment
    fun provideViewModel(
        careRepository: CareRepository,
        onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor
    ): CameraDetectionSettingsCareEventsViewModel {
        return CameraDetectionSettingsCareEventsViewModel(
            careRepository,
            onboardingTrackerActionInteractor
        )
    }
}
