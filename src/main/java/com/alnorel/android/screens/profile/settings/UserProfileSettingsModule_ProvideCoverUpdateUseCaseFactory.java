/*
 * Wraps an ICoverUpdateRepository in a CoverUpdateUseCase via the module's
 * provideCoverUpdateUseCase, resolving the repository Provider once per get() call.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.ICoverUpdateRepository;

public final class UserProfileSettingsModule_ProvideCoverUpdateUseCaseFactory implements Factory<CoverUpdateUseCase> {
    private final Provider<ICoverUpdateRepository> repositoryProvider;

    public UserProfileSettingsModule_ProvideCoverUpdateUseCaseFactory(Provider<ICoverUpdateRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CoverUpdateUseCase get() {
        return proxyProvideCoverUpdateUseCase(repositoryProvider.get());
    }

    public static UserProfileSettingsModule_ProvideCoverUpdateUseCaseFactory create(Provider<ICoverUpdateRepository> repositoryProvider) {
        return new UserProfileSettingsModule_ProvideCoverUpdateUseCaseFactory(repositoryProvider);
    }

    /**
     * The repository is passed as given. Only the returned use case is null-checked, and a null
     * there raises a NullPointerException.
     */
    public static CoverUpdateUseCase proxyProvideCoverUpdateUseCase(ICoverUpdateRepository repository) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideCoverUpdateUseCase(repository));
    }
}
