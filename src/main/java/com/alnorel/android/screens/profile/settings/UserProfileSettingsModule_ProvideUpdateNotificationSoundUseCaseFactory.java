/*
 * Supplies an UpdateNotificationSoundUseCase from an INotificationSettingsRepository via the
 * module's provideUpdateNotificationSoundUseCase. It shares that repository type with the
 * GetNotificationSettingsUseCase factory, so reading the settings and changing the sound go
 * through the same kind of store.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.INotificationSettingsRepository;

public final class UserProfileSettingsModule_ProvideUpdateNotificationSoundUseCaseFactory implements Factory<UpdateNotificationSoundUseCase> {
    private final Provider<INotificationSettingsRepository> repositoryProvider;

    public UserProfileSettingsModule_ProvideUpdateNotificationSoundUseCaseFactory(Provider<INotificationSettingsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public UpdateNotificationSoundUseCase get() {
        // The repository Provider is asked once per call, and the proxy then null-checks the use
        // case the module returns.
        return proxyProvideUpdateNotificationSoundUseCase(repositoryProvider.get());
    }

    public static UserProfileSettingsModule_ProvideUpdateNotificationSoundUseCaseFactory create(Provider<INotificationSettingsRepository> repositoryProvider) {
        return new UserProfileSettingsModule_ProvideUpdateNotificationSoundUseCaseFactory(repositoryProvider);
    }

    public static UpdateNotificationSoundUseCase proxyProvideUpdateNotificationSoundUseCase(INotificationSettingsRepository repository) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideUpdateNotificationSoundUseCase(repository));
    }
}
