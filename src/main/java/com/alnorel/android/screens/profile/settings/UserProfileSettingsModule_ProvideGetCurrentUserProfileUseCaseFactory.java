/*
 * Supplies a GetCurrentUserProfileUseCase from a UserProfileRepository through the module's
 * provideGetCurrentUserProfileUseCase. get() resolves the repository on each call and forwards it
 * to the static proxy, which throws a NullPointerException if the module returns null.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;

public final class UserProfileSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory implements Factory<GetCurrentUserProfileUseCase> {
    private final Provider<UserProfileRepository> repositoryProvider;

    public UserProfileSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory(Provider<UserProfileRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GetCurrentUserProfileUseCase get() {
        // Each call resolves the repository Provider again. The presenter factory asks for a
        // UserProfileRepository separately, in addition to this use case.
        return proxyProvideGetCurrentUserProfileUseCase(repositoryProvider.get());
    }

    public static UserProfileSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory create(Provider<UserProfileRepository> repositoryProvider) {
        return new UserProfileSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory(repositoryProvider);
    }

    public static GetCurrentUserProfileUseCase proxyProvideGetCurrentUserProfileUseCase(UserProfileRepository repository) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideGetCurrentUserProfileUseCase(repository));
    }
}
