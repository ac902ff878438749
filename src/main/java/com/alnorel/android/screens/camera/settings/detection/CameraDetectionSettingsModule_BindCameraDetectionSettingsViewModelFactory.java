/*
 * Builds a CameraDetectionSettingsViewModel from six dependencies, each held as a provider.
 * Nothing is resolved when the factory is made. Each get() call pulls one instance from every
 * provider, in constructor order, and passes them to the static provideViewModel. That method
 * forwards them to the module's shared INSTANCE and rejects a null result through
 * Preconditions.checkNotNullFromProvides, which throws a NullPointerException. This factory caches
 * nothing, so whether get() returns a fresh or a shared view model depends on how the caller wraps
 * it.
 */
package com.alnorel.android.screens.camera.settings.detection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.care.CareModeTypeUpdateUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;

public final class CameraDetectionSettingsModule_BindCameraDetectionSettingsViewModelFactory implements Factory<CameraDetectionSettingsViewModel> {
    /**
     * Each provider field is read exactly once per get() call; neither the constructor nor create
     * reads any of them.
     */
    private final Provider<CareRepository> careRepositoryProvider;
    private final Provider<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider;
    private final Provider<CubeRepository> cubeRepositoryProvider;
    private final Provider<CameraPetcSettingsRepository> cameraPetcSettingsRepositoryProvider;
    private final Provider<GetCurrentUserProfileUseCase> getCurrentUserProfileUseCaseProvider;
    private final Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider;

    /**
     * Static entry point used by the component; it does the same as the public constructor and
     * adds no checks. Null providers are accepted here and only fail once get() dereferences them.
     */
    public static CameraDetectionSettingsModule_BindCameraDetectionSettingsViewModelFactory create(
            Provider<CareRepository> careRepositoryProvider, Provider<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider, Provider<CubeRepository> cubeRepositoryProvider, Provider<CameraPetcSettingsRepository> cameraPetcSettingsRepositoryProvider, Provider<GetCurrentUserProfileUseCase> getCurrentUserProfileUseCaseProvider, Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider) {
        return new CameraDetectionSettingsModule_BindCameraDetectionSettingsViewModelFactory(careRepositoryProvider, careModeTypeUpdateUseCaseProvider, cubeRepositoryProvider, cameraPetcSettingsRepositoryProvider, getCurrentUserProfileUseCaseProvider, onboardingTrackerActionInteractorProvider);
    }

    /**
     * Only stores the six providers; no get() runs here.
     */
    public CameraDetectionSettingsModule_BindCameraDetectionSettingsViewModelFactory(Provider<CareRepository> careRepositoryProvider, Provider<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider, Provider<CubeRepository> cubeRepositoryProvider, Provider<CameraPetcSettingsRepository> cameraPetcSettingsRepositoryProvider, Provider<GetCurrentUserProfileUseCase> getCurrentUserProfileUseCaseProvider, Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider) {
        this.careRepositoryProvider = careRepositoryProvider;
        this.careModeTypeUpdateUseCaseProvider = careModeTypeUpdateUseCaseProvider;
        this.cubeRepositoryProvider = cubeRepositoryProvider;
        this.cameraPetcSettingsRepositoryProvider = cameraPetcSettingsRepositoryProvider;
        this.getCurrentUserProfileUseCaseProvider = getCurrentUserProfileUseCaseProvider;
        this.onboardingTrackerActionInteractorProvider = onboardingTrackerActionInteractorProvider;
    }

    @Override
    public CameraDetectionSettingsViewModel get() {
        // The arguments are pulled left to right, so a provider that throws stops the later ones
        // from being asked. For example, a failing cube repository provider means the settings
        // repository, profile use case and onboarding interactor providers are never called.
        return provideViewModel(this.careRepositoryProvider.get(), this.careModeTypeUpdateUseCaseProvider.get(), this.cubeRepositoryProvider.get(), this.cameraPetcSettingsRepositoryProvider.get(), this.getCurrentUserProfileUseCaseProvider.get(), this.onboardingTrackerActionInteractorProvider.get());
    }

    /**
     * Takes plain instances instead of providers and hands them unchanged to the module
     * binding. Its result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static CameraDetectionSettingsViewModel provideViewModel(CareRepository careRepository, CareModeTypeUpdateUseCase useCase, CubeRepository cubeRepository, CameraPetcSettingsRepository petcSettingsRepository, GetCurrentUserProfileUseCase getCurrentUserProfileUseCase, OnboardingTrackerActionInteractor onboardingTrackerActionInteractor) {
        return Preconditions.checkNotNullFromProvides(CameraDetectionSettingsModule.INSTANCE.provideViewModel(careRepository, useCase, cubeRepository, petcSettingsRepository, getCurrentUserProfileUseCase, onboardingTrackerActionInteractor));
    }
}
