/*
 * Resolves a UserProfileRepository from its provider on each get() and hands it to the module's
 * provider method. It fails with a NullPointerException if that method returns null, and no result
 * is cached here.
 */
package com.alnorel.android.screens.camera.settings.detection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;

/**
 * Turns a UserProfileRepository into a GetCurrentUserProfileUseCase through the module
 * method.
 */
public final class CameraDetectionSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory implements Factory<GetCurrentUserProfileUseCase> {
    /**
     * Read once per get(); the constructor only stores it.
     */
    private final Provider<UserProfileRepository> userProfileRepositoryProvider;

    /**
     * Same as the constructor, kept static for the component's wiring.
     */
    public static CameraDetectionSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory create(Provider<UserProfileRepository> userProfileRepositoryProvider) {
        return new CameraDetectionSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory(userProfileRepositoryProvider);
    }

    public CameraDetectionSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory(Provider<UserProfileRepository> userProfileRepositoryProvider) {
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    }

    @Override
    public GetCurrentUserProfileUseCase get() {
        return provideGetCurrentUserProfileUseCase(this.userProfileRepositoryProvider.get());
    }

    public static GetCurrentUserProfileUseCase provideGetCurrentUserProfileUseCase(UserProfileRepository repository) {
        // checkNotNullFromProvides turns a null from the module method into a NullPointerException
        // instead of returning it to the caller.
        return Preconditions.checkNotNullFromProvides(CameraDetectionSettingsModule.INSTANCE.provideGetCurrentUserProfileUseCase(repository));
    }
}
