/*
 * Supplies a GetAnimatedPreviewsSettingUseCase built from a CareRepository by calling the module's
 * provideGetAnimatedPreviewsSettingUseCase. get() resolves the repository Provider and goes
 * through the static proxy.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;

public final class UserProfileSettingsModule_ProvideGetAnimatedPreviewsUseCaseFactory implements Factory<GetAnimatedPreviewsSettingUseCase> {
    private final Provider<CareRepository> repositoryProvider;

    public UserProfileSettingsModule_ProvideGetAnimatedPreviewsUseCaseFactory(Provider<CareRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GetAnimatedPreviewsSettingUseCase get() {
        return proxyProvideGetAnimatedPreviewsUseCase(repositoryProvider.get());
    }

    public static UserProfileSettingsModule_ProvideGetAnimatedPreviewsUseCaseFactory create(Provider<CareRepository> repositoryProvider) {
        return new UserProfileSettingsModule_ProvideGetAnimatedPreviewsUseCaseFactory(repositoryProvider);
    }

    /**
     * The proxy name drops the word Setting that the module method carries, so callers must use
     * this name. The returned use case is null-checked before it leaves.
     */
    public static GetAnimatedPreviewsSettingUseCase proxyProvideGetAnimatedPreviewsUseCase(CareRepository repository) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideGetAnimatedPreviewsSettingUseCase(repository));
    }
}
