/*
 * Supplies a ChangeUserPasswordUseCase built from a PrivateApi and a TokenRepository. get()
 * resolves both Providers and forwards them to the static proxy, which calls the module's
 * provideChangeUserPasswordUseCase and rejects a null result.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;

public final class UserProfileSettingsModule_ProvideChangeUserPasswordUseCaseFactory implements Factory<ChangeUserPasswordUseCase> {
    private final Provider<PrivateApi> apiProvider;

    private final Provider<TokenRepository> tokenRepositoryProvider;

    public UserProfileSettingsModule_ProvideChangeUserPasswordUseCaseFactory(Provider<PrivateApi> apiProvider, Provider<TokenRepository> tokenRepositoryProvider) {
        this.apiProvider = apiProvider;
        this.tokenRepositoryProvider = tokenRepositoryProvider;
    }

    @Override
    public ChangeUserPasswordUseCase get() {
        // Arguments are evaluated left to right, so the PrivateApi is resolved before the
        // TokenRepository. If the first Provider throws, the second is never asked.
        return proxyProvideChangeUserPasswordUseCase(apiProvider.get(), tokenRepositoryProvider.get());
    }

    public static UserProfileSettingsModule_ProvideChangeUserPasswordUseCaseFactory create(Provider<PrivateApi> apiProvider, Provider<TokenRepository> tokenRepositoryProvider) {
        return new UserProfileSettingsModule_ProvideChangeUserPasswordUseCaseFactory(apiProvider, tokenRepositoryProvider);
    }

    public static ChangeUserPasswordUseCase proxyProvideChangeUserPasswordUseCase(PrivateApi api, TokenRepository tokenRepository) {
        // A null use case from the module makes checkNotNull throw a NullPointerException here
        // rather than at first use.
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideChangeUserPasswordUseCase(api, tokenRepository));
    }
}
