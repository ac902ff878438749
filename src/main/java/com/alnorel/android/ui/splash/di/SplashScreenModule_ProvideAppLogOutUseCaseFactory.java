/*
 * Dagger factory for the log-out use case. get resolves the account manager, private API, token
 * repository and geofences repository at once, and passes the superapp manager on as a Lazy.
 * provideAppLogOutUseCase takes already-resolved inputs plus that Lazy and forwards them to the
 * module.
 */
package com.alnorel.android.ui.splash.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.superapp.SuperappManager;

public final class SplashScreenModule_ProvideAppLogOutUseCaseFactory implements Factory<AppLogOutUseCase> {
    private final Provider<AccountManager> accountManager;

    private final Provider<PrivateApi> privateApi;

    private final Provider<TokenRepository> tokenRepository;

    /**
     * In the component this yields the cached geofences repository, so every get passes the same
     * instance.
     */
    private final Provider<GeofencesRepository> geofencesRepository;

    /**
     * Held as a Provider so that get can wrap it in a Lazy instead of resolving it.
     */
    private final Provider<SuperappManager> superappManager;

    public SplashScreenModule_ProvideAppLogOutUseCaseFactory(
            Provider<AccountManager> accountManager,
            Provider<PrivateApi> privateApi,
            Provider<TokenRepository> tokenRepository,
            Provider<GeofencesRepository> geofencesRepository,
            Provider<SuperappManager> superappManager) {
        this.accountManager = accountManager;
        this.privateApi = privateApi;
        this.tokenRepository = tokenRepository;
        this.geofencesRepository = geofencesRepository;
        this.superappManager = superappManager;
    }

    @Override
    public AppLogOutUseCase get() {
        // DoubleCheck.lazy wraps the holder, so superappManager is not resolved during this call.
        // The use case receives a Lazy and decides when to ask for it.
        return provideAppLogOutUseCase(accountManager.get(), privateApi.get(), tokenRepository.get(), geofencesRepository.get(), DoubleCheck.lazy(superappManager));
    }

    /**
     * Stores the providers without resolving any of them; nothing is built until get.
     */
    public static SplashScreenModule_ProvideAppLogOutUseCaseFactory create(
            Provider<AccountManager> accountManager,
            Provider<PrivateApi> privateApi,
            Provider<TokenRepository> tokenRepository,
            Provider<GeofencesRepository> geofencesRepository,
            Provider<SuperappManager> superappManager) {
        return new SplashScreenModule_ProvideAppLogOutUseCaseFactory(accountManager, privateApi, tokenRepository, geofencesRepository, superappManager);
    }

    /**
     * A Lazy from DoubleCheck.lazy keeps its first value, so the use case reaches the application
     * component for the superapp manager at most once.
     */
    public static AppLogOutUseCase provideAppLogOutUseCase(AccountManager accountManager,
            PrivateApi privateApi, TokenRepository tokenRepository,
            GeofencesRepository geofencesRepository, Lazy<SuperappManager> superappManager) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(SplashScreenModule.INSTANCE.provideAppLogOutUseCase(accountManager, privateApi, tokenRepository, geofencesRepository, superappManager));
    }
}
