package com.alnorel.android.screens.profile.settings;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;

/**
 * Supplies GetCurrentUserProfileUseCase from UserProfileRepository. The presenter also receives a
 * UserProfileRepository directly, alongside this use case.
 */
public final class UserProfileSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory implements Factory<GetCurrentUserProfileUseCase> {
    private final ViewModelProviderHolder<UserProfileRepository> repositoryProvider;

    public UserProfileSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory(ViewModelProviderHolder<UserProfileRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GetCurrentUserProfileUseCase get() {
        return proxyProvideGetCurrentUserProfileUseCase(repositoryProvider.get());
    }

    public static UserProfileSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory create(ViewModelProviderHolder<UserProfileRepository> repositoryProvider) {
        return new UserProfileSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory(repositoryProvider);
    }

    /**
     * Static form that skips the holder, for callers that already have the repository.
     */
    public static GetCurrentUserProfileUseCase proxyProvideGetCurrentUserProfileUseCase(UserProfileRepository repository) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.instance.provideGetCurrentUserProfileUseCase(repository));
    }
}
