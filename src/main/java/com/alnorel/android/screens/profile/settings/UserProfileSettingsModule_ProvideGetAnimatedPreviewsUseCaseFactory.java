package com.alnorel.android.screens.profile.settings;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.repositories.CareRepository;

/**
 * The class name says GetAnimatedPreviewsUseCase, but it produces
 * GetAnimatedPreviewsSettingUseCase through provideGetAnimatedPreviewsSettingUseCase. Search by
 * the module method name.
 */
public final class UserProfileSettingsModule_ProvideGetAnimatedPreviewsUseCaseFactory implements Factory<GetAnimatedPreviewsSettingUseCase> {
    private final ViewModelProviderHolder<CareRepository> repositoryProvider;

    public UserProfileSettingsModule_ProvideGetAnimatedPreviewsUseCaseFactory(ViewModelProviderHolder<CareRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Reads from CareRepository, the same type the set-side factory uses.
     */
    @Override
    public GetAnimatedPreviewsSettingUseCase get() {
        return proxyProvideGetAnimatedPreviewsUseCase(repositoryProvider.get());
    }

    public static UserProfileSettingsModule_ProvideGetAnimatedPreviewsUseCaseFactory create(ViewModelProviderHolder<CareRepository> repositoryProvider) {
        return new UserProfileSettingsModule_ProvideGetAnimatedPreviewsUseCaseFactory(repositoryProvider);
    }

    public static GetAnimatedPreviewsSettingUseCase proxyProvideGetAnimatedPreviewsUseCase(CareRepository repository) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.instance.provideGetAnimatedPreviewsSettingUseCase(repository));
    }
}
