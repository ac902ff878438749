/*
 * Builds RegistrationUseCase objects for Dagger from a token repository Provider and a public API
 * Provider. get() resolves both Providers on every call and passes them to the static
 * provideRegistrationUseCase. That method delegates to the LoginModule singleton and throws
 * NullPointerException if the module returns null.
 */
package com.alnorel.android.screens.login.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PublicApi;
import com.alnorel.android.screens.login.domain.RegistrationUseCase;

public final class LoginModule_ProvideRegistrationUseCaseFactory implements Factory<RegistrationUseCase> {
    private final Provider<TokenRepository> tokenRepository;
    private final Provider<PublicApi> publicApi;

    public LoginModule_ProvideRegistrationUseCaseFactory(
            Provider<TokenRepository> tokenRepositoryProvider,
            Provider<PublicApi> publicApiProvider) {
        this.tokenRepository = tokenRepositoryProvider;
        this.publicApi = publicApiProvider;
    }

    public static LoginModule_ProvideRegistrationUseCaseFactory createFactory(
            Provider<TokenRepository> tokenRepositoryProvider,
            Provider<PublicApi> publicApiProvider) {
        return new LoginModule_ProvideRegistrationUseCaseFactory(tokenRepositoryProvider, publicApiProvider);
    }

    /**
     * Can be called without a factory instance. tokenRepository comes first, matching the
     * parameter order of the module method.
     */
    public static RegistrationUseCase provideRegistrationUseCase(TokenRepository tokenRepository,
            PublicApi publicApi) {
        return Preconditions.checkNotNull(LoginModule.INSTANCE.provideRegistrationUseCase(tokenRepository, publicApi));
    }

    @Override
    public RegistrationUseCase get() {
        // Nothing is cached, so each call goes back to the module with freshly resolved
        // dependencies.
        return provideRegistrationUseCase(tokenRepository.get(), publicApi.get());
    }
}
