package com.alnorel.android.ui.splash.di;

import com.symetec.DoubleCheck;
import com.symetec.Factory;
import com.symetec.LazyProvider;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Resolves the account manager, API, token and geofence holders on every get(). The superapp
 * manager is passed as a lazy handle instead.
 */
public final class SplashScreenModule_ProvideAppLogOutUseCaseFactory implements Factory<AppLogOutUseCase> {
    private final ViewModelProviderHolder<AccountManager> accountManager;

    private final ViewModelProviderHolder<PrivateApi> privateApi;

    private final ViewModelProviderHolder<TokenRepository> tokenRepository;

    private final ViewModelProviderHolder<GeofencesRepository> geofencesRepository;

    private final ViewModelProviderHolder<SuperappManager> superappManager;

    public SplashScreenModule_ProvideAppLogOutUseCaseFactory(
            ViewModelProviderHolder<AccountManager> accountManager,
            ViewModelProviderHolder<PrivateApi> privateApi,
            ViewModelProviderHolder<TokenRepository> tokenRepository,
            ViewModelProviderHolder<GeofencesRepository> geofencesRepository,
            ViewModelProviderHolder<SuperappManager> superappManager) {
        this.accountManager = accountManager;
        this.privateApi = privateApi;
        this.tokenRepository = tokenRepository;
        this.geofencesRepository = geofencesRepository;
        this.superappManager = superappManager;
    }

    @Override
    public AppLogOutUseCase get() {
        // DoubleCheck.lazy wraps the holder, so superappManager is not resolved during this call.
        // The use case receives a LazyProvider and decides when to ask for it.
        return provideAppLogOutUseCase(accountManager.get(), privateApi.get(), tokenRepository.get(), geofencesRepository.get(), DoubleCheck.lazy(superappManager));
    }

    public static SplashScreenModule_ProvideAppLogOutUseCaseFactory create(
            ViewModelProviderHolder<AccountManager> accountManager,
            ViewModelProviderHolder<PrivateApi> privateApi,
            ViewModelProviderHolder<TokenRepository> tokenRepository,
            ViewModelProviderHolder<GeofencesRepository> geofencesRepository,
            ViewModelProviderHolder<SuperappManager> superappManager) {
        return new SplashScreenModule_ProvideAppLogOutUseCaseFactory(accountManager, privateApi, tokenRepository, geofencesRepository, superappManager);
    }

    /**
     * Takes the lazy handle directly, so callers of this static method must wrap the manager
     * themselves. The module's result passes through checkNotNullFromProvides.
     */
    public static AppLogOutUseCase provideAppLogOutUseCase(AccountManager accountManager,
            PrivateApi privateApi, TokenRepository tokenRepository,
            GeofencesRepository geofencesRepository, LazyProvider<SuperappManager> superappManager) {
        return Preconditions.checkNotNullFromProvides(SplashScreenModule.instance.provideAppLogOutUseCase(accountManager, privateApi, tokenRepository, geofencesRepository, superappManager));
    }
}
