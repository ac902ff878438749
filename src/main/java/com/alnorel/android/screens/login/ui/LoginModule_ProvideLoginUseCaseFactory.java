/*
 * Builds LoginUseCase objects for Dagger from five Providers: token repository, public API, shared
 * preferences, error handler and Android Context. get() resolves every Provider on each call and
 * passes the values to the static provideLoginUseCase. That method calls the LoginModule singleton
 * and throws NullPointerException if it returns null. No instance is kept here, so each get()
 * returns whatever the module builds for that call.
 */
package com.alnorel.android.screens.login.ui;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PublicApi;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.login.domain.LoginUseCase;

public final class LoginModule_ProvideLoginUseCaseFactory implements Factory<LoginUseCase> {
    private final Provider<TokenRepository> tokenRepository;
    private final Provider<PublicApi> publicApi;
    private final Provider<SharedPreferences> sharedPreferences;
    private final Provider<ErrorHandler> errorHandler;
    /**
     * The Context is injected like any other dependency; this class does not choose which Context
     * it receives.
     */
    private final Provider<Context> context;

    public LoginModule_ProvideLoginUseCaseFactory(
            Provider<TokenRepository> tokenRepositoryProvider,
            Provider<PublicApi> publicApiProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Context> contextProvider) {
        this.tokenRepository = tokenRepositoryProvider;
        this.publicApi = publicApiProvider;
        this.sharedPreferences = sharedPreferencesProvider;
        this.errorHandler = errorHandlerProvider;
        this.context = contextProvider;
    }

    public static LoginModule_ProvideLoginUseCaseFactory createFactory(
            Provider<TokenRepository> tokenRepositoryProvider,
            Provider<PublicApi> publicApiProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Context> contextProvider) {
        return new LoginModule_ProvideLoginUseCaseFactory(tokenRepositoryProvider, publicApiProvider, sharedPreferencesProvider, errorHandlerProvider, contextProvider);
    }

    /**
     * Static, so a caller that already holds the five values can build a use case without a
     * factory. The argument order must match LoginModule.provideLoginUseCase.
     */
    public static LoginUseCase provideLoginUseCase(
            TokenRepository tokenRepository,
            PublicApi publicApi,
            SharedPreferences sharedPreferences,
            ErrorHandler errorHandler,
            Context context) {
        return Preconditions.checkNotNull(LoginModule.INSTANCE.provideLoginUseCase(tokenRepository, publicApi, sharedPreferences, errorHandler, context));
    }

    @Override
    public LoginUseCase get() {
        // All five Providers are asked again on every call, so an unscoped Provider hands over a
        // new object each time.
        return provideLoginUseCase(tokenRepository.get(), publicApi.get(), sharedPreferences.get(), errorHandler.get(), context.get());
    }
}
