package com.alnorel.android.screens.camera.settings.detection;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;

/**
 * Turns a UserProfileRepository into a GetCurrentUserProfileUseCase through the module's Companion
 * method.
 */
public final class CameraDetectionSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory implements ag3<GetCurrentUserProfileUseCase> {
    private final d48<UserProfileRepository> userProfileRepositoryProvider;

    public static CameraDetectionSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory create(d48<UserProfileRepository> userProfileRepositoryProvider) {
        return new CameraDetectionSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory(userProfileRepositoryProvider);
    }

    public CameraDetectionSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory(d48<UserProfileRepository> userProfileRepositoryProvider) {
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    }

    @Override
    public GetCurrentUserProfileUseCase get() {
        // The repository is fetched again on every call. This class stores no use case, so any
        // reuse depends on how the caller wraps it.
        return provideGetCurrentUserProfileUseCase(this.userProfileRepositoryProvider.get());
    }

    public static GetCurrentUserProfileUseCase provideGetCurrentUserProfileUseCase(UserProfileRepository repository) {
        return gx7.e(CameraDetectionSettingsModule.Companion.provideGetCurrentUserProfileUseCase(repository));
    }
}
