/*
 * Supplies a SetAnimatedPreviewsSettingUseCase from a CareRepository through the module's
 * provideSetAnimatedPreviewsSettingUseCase. It takes the same CareRepository type as the factory
 * for the matching get use case, so reading and writing the animated previews setting rely on one
 * repository type.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;

public final class UserProfileSettingsModule_ProvideSetAnimatedPreviewsUseCaseFactory implements Factory<SetAnimatedPreviewsSettingUseCase> {
    private final Provider<CareRepository> repositoryProvider;

    public UserProfileSettingsModule_ProvideSetAnimatedPreviewsUseCaseFactory(Provider<CareRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SetAnimatedPreviewsSettingUseCase get() {
        // The repository Provider is asked again on every call.
        return proxyProvideSetAnimatedPreviewsUseCase(repositoryProvider.get());
    }

    public static UserProfileSettingsModule_ProvideSetAnimatedPreviewsUseCaseFactory create(Provider<CareRepository> repositoryProvider) {
        return new UserProfileSettingsModule_ProvideSetAnimatedPreviewsUseCaseFactory(repositoryProvider);
    }

    /**
     * Only the returned use case is null-checked, and a null result throws a NullPointerException.
     */
    public static SetAnimatedPreviewsSettingUseCase proxyProvideSetAnimatedPreviewsUseCase(CareRepository repository) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideSetAnimatedPreviewsSettingUseCase(repository));
    }
}
