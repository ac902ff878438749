/*
 * Supplies a GetNotificationSettingsUseCase from an INotificationSettingsRepository and a Context
 * through the module's provideGetNotificationSettingsUseCase. The repository type is the one the
 * settings-update repository factory builds from SharedPreferences, and the notification-sound use
 * case factory takes the same type.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.INotificationSettingsRepository;

public final class UserProfileSettingsModule_ProvideGetNotificationSettingsUseCaseFactory implements Factory<GetNotificationSettingsUseCase> {
    private final Provider<INotificationSettingsRepository> repositoryProvider;

    private final Provider<Context> contextProvider;

    public UserProfileSettingsModule_ProvideGetNotificationSettingsUseCaseFactory(Provider<INotificationSettingsRepository> repositoryProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public GetNotificationSettingsUseCase get() {
        // The repository is resolved before the Context. Both are fetched on every call, so a
        // Provider that builds new instances gives each use case its own.
        return proxyProvideGetNotificationSettingsUseCase(repositoryProvider.get(), contextProvider.get());
    }

    public static UserProfileSettingsModule_ProvideGetNotificationSettingsUseCaseFactory create(Provider<INotificationSettingsRepository> repositoryProvider, Provider<Context> contextProvider) {
        return new UserProfileSettingsModule_ProvideGetNotificationSettingsUseCaseFactory(repositoryProvider, contextProvider);
    }

    public static GetNotificationSettingsUseCase proxyProvideGetNotificationSettingsUseCase(INotificationSettingsRepository repository, Context context) {
        // A null use case from the module makes checkNotNull throw a NullPointerException.
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideGetNotificationSettingsUseCase(repository, context));
    }
}
