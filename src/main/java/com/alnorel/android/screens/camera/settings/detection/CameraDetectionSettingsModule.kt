/*
 * Two factory functions, both marked @PerActivity, build the detection settings objects: a
 * profile-lookup use case and the view model. The view model takes that use case among its six
 * dependencies, alongside the care, care mode update, cube, camera settings and onboarding tracker
 * dependencies.
 */
package com.alnorel.android.screens.camera.settings.detection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.petc.api.CameraPetcSettingsRepository
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.care.CareModeTypeUpdateUseCase
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase

object CameraDetectionSettingsModule {

    @PerActivity
    fun provideGetCurrentUserProfileUseCase(
        userProfileRepository: UserProfileRepository,
    ): GetCurrentUserProfileUseCase {
        // Work subscribes on the io pool and results arrive on the Android main thread, so
        // subscribers can update views directly.
        return GetCurrentUserProfileUseCase(
            userProfileRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
        )
    }

    @PerActivity
    fun provideViewModel(
        careRepository: CareRepository,
        careModeTypeUpdateUseCase: CareModeTypeUpdateUseCase,
        cubeRepository: CubeRepository,
        petcRepository: CameraPetcSettingsRepository,
        getCurrentUserProfileUseCase: GetCurrentUserProfileUseCase,
        onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
    ): CameraDetectionSettingsViewModel {
        // Named arguments keep each dependency matched to its parameter even if the constructor's
        // parameter order changes.
        return CameraDetectionSettingsViewModel(
            careRepository = careRepository,
            careModeTypeUpdateUseCase = careModeTypeUpdateUseCase,
            cubeRepository = cubeRepository,
            petcRepository = petcRepository,
            getCurrentUserProfileUseCase = getCurrentUserProfileUseCase,
            onboardingTrackerActionInteractor = onboardingTrackerActionInteractor,
        )
    }
}
