package com.alnorel.android.screens.settings.sandbox;

import com.symetec.ag3;
import com.symetec.cf5;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Holds the five input providers and builds a use case from StageSandboxModule.INSTANCE on each
 * get(). No input is resolved before then.
 */
public final class StageSandboxModule_ProvideAppLogOutUseCaseFactory implements ag3<AppLogOutUseCase> {
  private final d48<AccountManager> accountManagerProvider;

  private final d48<PrivateApi> privateApiProvider;

  private final d48<TokenRepository> tokenRepositoryProvider;

  private final d48<GeofencesRepository> geofencesRepositoryProvider;

  private final d48<SuperappManager> superappManagerProvider;

  public StageSandboxModule_ProvideAppLogOutUseCaseFactory(
      d48<AccountManager> accountManagerProvider,
      d48<PrivateApi> privateApiProvider,
      d48<TokenRepository> tokenRepositoryProvider,
      d48<GeofencesRepository> geofencesRepositoryProvider,
      d48<SuperappManager> superappManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.privateApiProvider = privateApiProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.geofencesRepositoryProvider = geofencesRepositoryProvider;
    this.superappManagerProvider = superappManagerProvider;
  }

  public static StageSandboxModule_ProvideAppLogOutUseCaseFactory create(
      d48<AccountManager> accountManagerProvider,
      d48<PrivateApi> privateApiProvider,
      d48<TokenRepository> tokenRepositoryProvider,
      d48<GeofencesRepository> geofencesRepositoryProvider,
      d48<SuperappManager> superappManagerProvider) {
    return new StageSandboxModule_ProvideAppLogOutUseCaseFactory(accountManagerProvider, privateApiProvider, tokenRepositoryProvider, geofencesRepositoryProvider, superappManagerProvider);
  }

  /**
   * Static entry for callers that already hold the four dependencies. SuperappManager still
   * arrives as a cf5 rather than a resolved instance, and the module's result passes through gx7.e
   * before it is returned.
   */
  public static AppLogOutUseCase provideAppLogOutUseCase(AccountManager accountManager,
      PrivateApi privateApi, TokenRepository tokenRepository,
      GeofencesRepository geofencesRepository, cf5<SuperappManager> superappManagerProvider) {
    return gx7.e(StageSandboxModule.INSTANCE.provideAppLogOutUseCase(accountManager, privateApi, tokenRepository, geofencesRepository, superappManagerProvider));
  }

  @Override
  public AppLogOutUseCase get() {
    // The first four inputs are resolved here in parameter order. superappManagerProvider is only
    // handed on through rx2.b and is not called.
    return provideAppLogOutUseCase(accountManagerProvider.get(), privateApiProvider.get(), tokenRepositoryProvider.get(), geofencesRepositoryProvider.get(), rx2.b(superappManagerProvider));
  }
}
