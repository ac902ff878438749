/*
 * Dagger factory that builds the user token check use case by resolving the token repository on
 * each get and passing it to the module.
 */
package com.alnorel.android.ui.splash.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.TokenRepository;

public final class SplashScreenModule_ProvideCheckUserTokenUseCaseFactory implements Factory<CheckUserTokenUseCase> {
    private final Provider<TokenRepository> tokenRepository;

    public SplashScreenModule_ProvideCheckUserTokenUseCaseFactory(Provider<TokenRepository> tokenRepository) {
        this.tokenRepository = tokenRepository;
    }

    @Override
    public CheckUserTokenUseCase get() {
        // No caching here; the component wraps this factory in DoubleCheck, so the use case is
        // built once per component.
        return provideCheckUserTokenUseCase(tokenRepository.get());
    }

    public static SplashScreenModule_ProvideCheckUserTokenUseCaseFactory create(Provider<TokenRepository> tokenRepository) {
        return new SplashScreenModule_ProvideCheckUserTokenUseCaseFactory(tokenRepository);
    }

    public static CheckUserTokenUseCase provideCheckUserTokenUseCase(TokenRepository tokenRepository) {
        // A null from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(SplashScreenModule.INSTANCE.provideCheckUserTokenUseCase(tokenRepository));
    }
}
