/*
 * Wraps StageSandboxModule.provideAppLogOutUseCase as a Dagger Factory over five providers. The
 * constructor and create() only store the providers, and nothing is resolved until get() runs.
 * DaggerStageSandboxComponent wraps an instance in DoubleCheck, so there get() runs only once per
 * component.
 */
package com.alnorel.android.screens.settings.sandbox;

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

/**
 * The factory caches nothing itself: each get() re-reads the four eager providers and calls the
 * module again.
 */
public final class StageSandboxModule_ProvideAppLogOutUseCaseFactory implements Factory<AppLogOutUseCase> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PrivateApi> privateApiProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<GeofencesRepository> geofencesRepositoryProvider;

  private final Provider<SuperappManager> superappManagerProvider;

  public StageSandboxModule_ProvideAppLogOutUseCaseFactory(
      Provider<AccountManager> accountManagerProvider,
      Provider<PrivateApi> privateApiProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<GeofencesRepository> geofencesRepositoryProvider,
      Provider<SuperappManager> superappManagerProvider) {
    // Providers are stored without a null check, so a null one fails only when get() dereferences
    // it.
    this.accountManagerProvider = accountManagerProvider;
    this.privateApiProvider = privateApiProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.geofencesRepositoryProvider = geofencesRepositoryProvider;
    this.superappManagerProvider = superappManagerProvider;
  }

  public static StageSandboxModule_ProvideAppLogOutUseCaseFactory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<PrivateApi> privateApiProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<GeofencesRepository> geofencesRepositoryProvider,
      Provider<SuperappManager> superappManagerProvider) {
    return new StageSandboxModule_ProvideAppLogOutUseCaseFactory(accountManagerProvider, privateApiProvider, tokenRepositoryProvider, geofencesRepositoryProvider, superappManagerProvider);
  }

  /**
   * Static entry for callers that already hold the four dependencies. SuperappManager still
   * arrives as a Lazy rather than a resolved instance, and the module's result passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static AppLogOutUseCase provideAppLogOutUseCase(AccountManager accountManager,
      PrivateApi privateApi, TokenRepository tokenRepository,
      GeofencesRepository geofencesRepository, Lazy<SuperappManager> superappManagerProvider) {
    // If the module returns null, checkNotNullFromProvides throws instead of returning it, so
    // callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(StageSandboxModule.INSTANCE.provideAppLogOutUseCase(accountManager, privateApi, tokenRepository, geofencesRepository, superappManagerProvider));
  }

  @Override
  public AppLogOutUseCase get() {
    // The first four inputs are resolved here in parameter order. superappManagerProvider is only
    // handed on through DoubleCheck.lazy and is not called.
    return provideAppLogOutUseCase(accountManagerProvider.get(), privateApiProvider.get(), tokenRepositoryProvider.get(), geofencesRepositoryProvider.get(), DoubleCheck.lazy(superappManagerProvider));
  }
}
