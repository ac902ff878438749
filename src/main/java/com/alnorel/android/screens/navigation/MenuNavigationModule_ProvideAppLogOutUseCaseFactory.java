/*
 * Builds an AppLogOutUseCase by collecting the account, network, token and geofence instances from
 * their holders and handing them to MenuNavigationModule.INSTANCE, together with a deferred
 * SuperappManager. The factory keeps only the five holders and caches no result. Each get()
 * therefore returns whatever the module produces for a fresh set of holder values. Obtain the
 * factory from create() or the constructor, then call get(). The static method does the same last
 * step for callers that have no holders.
 */
package com.alnorel.android.screens.navigation;

import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.superapp.SuperappManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuNavigationModule_ProvideAppLogOutUseCaseFactory
        implements Factory<AppLogOutUseCase> {
    /**
     * The five holders are set once in the constructor and read on every get(). None is checked
     * for null here, so a null holder shows up as a NullPointerException at the first get().
     */
    private Provider<AccountManager> accountManagerProvider;
    private Provider<PrivateApi> privateApiProvider;
    private Provider<TokenRepository> tokenRepositoryProvider;
    private Provider<GeofencesRepository> geofencesRepositoryProvider;
    /**
     * This is the only holder passed on unresolved. Each get() wraps it in a new Lazy, so two
     * get() calls give two Lazy objects, and each asks the holder on its own first use.
     */
    private Provider<SuperappManager> superappManagerProvider;

    public MenuNavigationModule_ProvideAppLogOutUseCaseFactory(
            Provider<AccountManager> accountManagerProvider,
            Provider<PrivateApi> privateApiProvider,
            Provider<TokenRepository> tokenRepositoryProvider,
            Provider<GeofencesRepository> geofencesRepositoryProvider,
            Provider<SuperappManager> superappManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.privateApiProvider = privateApiProvider;
        this.tokenRepositoryProvider = tokenRepositoryProvider;
        this.geofencesRepositoryProvider = geofencesRepositoryProvider;
        this.superappManagerProvider = superappManagerProvider;
    }

    /**
     * create() takes the holders in the same order as the constructor and only calls new.
     */
    public static MenuNavigationModule_ProvideAppLogOutUseCaseFactory create(
            Provider<AccountManager> accountManagerProvider,
            Provider<PrivateApi> privateApiProvider,
            Provider<TokenRepository> tokenRepositoryProvider,
            Provider<GeofencesRepository> geofencesRepositoryProvider,
            Provider<SuperappManager> superappManagerProvider) {
        return new MenuNavigationModule_ProvideAppLogOutUseCaseFactory(accountManagerProvider,
                privateApiProvider, tokenRepositoryProvider, geofencesRepositoryProvider,
                superappManagerProvider);
    }

    @Override
    public AppLogOutUseCase get() {
        // Java evaluates arguments left to right, so if one holder throws, the holders after it
        // are never asked. superappManagerProvider.get() is not called here. DoubleCheck.lazy
        // wraps the holder, and the Lazy defers resolution to whoever uses it.
        return provideAppLogOutUseCase(
                accountManagerProvider.get(),
                privateApiProvider.get(),
                tokenRepositoryProvider.get(),
                geofencesRepositoryProvider.get(),
                DoubleCheck.lazy(superappManagerProvider));
    }

    /**
     * The last parameter is a Lazy and not an instance, so callers of this static path
     * must wrap SuperappManager themselves.
     */
    public static AppLogOutUseCase provideAppLogOutUseCase(
            AccountManager accountManager,
            PrivateApi privateApi,
            TokenRepository tokenRepository,
            GeofencesRepository geofencesRepository,
            Lazy<SuperappManager> superappManager) {
        // checkNotNull turns a null result from the module into a NullPointerException rather than
        // handing null to the graph. A non-null result is returned unchanged.
        return Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideAppLogOutUseCase(
                accountManager,
                privateApi,
                tokenRepository,
                geofencesRepository,
                superappManager));
    }
}
