package com.alnorel.android.screens.profile.settings;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Builds AppLogOutUseCase from account, API, token and geofence dependencies. GeofencesRepository
 * is the type that ProvideGeofencesRepositoryFactory supplies.
 */
public final class UserProfileSettingsModule_ProvideAppLogOutUseCaseFactory implements Factory<AppLogOutUseCase> {
    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<PrivateApi> apiProvider;

    private final Provider<TokenRepository> tokenRepositoryProvider;

    private final Provider<GeofencesRepository> geofencesRepositoryProvider;

    private final Provider<SuperappManager> superappManagerProvider;

    public UserProfileSettingsModule_ProvideAppLogOutUseCaseFactory(Provider<AccountManager> accountManagerProvider, Provider<PrivateApi> apiProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<GeofencesRepository> geofencesRepositoryProvider, Provider<SuperappManager> superappManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.apiProvider = apiProvider;
        this.tokenRepositoryProvider = tokenRepositoryProvider;
        this.geofencesRepositoryProvider = geofencesRepositoryProvider;
        this.superappManagerProvider = superappManagerProvider;
    }

    /**
     * The first four holders are resolved eagerly on each call. SuperappManager is only wrapped by
     * DoubleCheck.lazy and never fetched with get(), so this factory does not resolve it; the use
     * case decides when to ask the Lazy.
     */
    @Override
    public AppLogOutUseCase get() {
        return proxyProvideAppLogOutUseCase(accountManagerProvider.get(), apiProvider.get(), tokenRepositoryProvider.get(), geofencesRepositoryProvider.get(), DoubleCheck.lazy(superappManagerProvider));
    }

    public static UserProfileSettingsModule_ProvideAppLogOutUseCaseFactory create(Provider<AccountManager> accountManagerProvider, Provider<PrivateApi> apiProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<GeofencesRepository> geofencesRepositoryProvider, Provider<SuperappManager> superappManagerProvider) {
        return new UserProfileSettingsModule_ProvideAppLogOutUseCaseFactory(accountManagerProvider, apiProvider, tokenRepositoryProvider, geofencesRepositoryProvider, superappManagerProvider);
    }

    /**
     * The last parameter must stay a Lazy to match provideAppLogOutUseCase. A plain
     * SuperappManager parameter would force get() to resolve it eagerly alongside the other four.
     */
    public static AppLogOutUseCase proxyProvideAppLogOutUseCase(AccountManager accountManager, PrivateApi api, TokenRepository tokenRepository, GeofencesRepository geofencesRepository, Lazy<SuperappManager> superappManager) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideAppLogOutUseCase(accountManager, api, tokenRepository, geofencesRepository, superappManager));
    }
}
