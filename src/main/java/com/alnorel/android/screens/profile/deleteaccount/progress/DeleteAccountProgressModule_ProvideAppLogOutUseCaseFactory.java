package com.alnorel.android.screens.profile.deleteaccount.progress;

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
 * Supplies AppLogOutUseCase from four dependencies resolved on each get() plus one deferred
 * dependency. This class itself caches nothing.
 */
public final class DeleteAccountProgressModule_ProvideAppLogOutUseCaseFactory implements Factory<AppLogOutUseCase> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PrivateApi> privateApiProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<GeofencesRepository> geofencesRepositoryProvider;

  private final Provider<SuperappManager> superappManagerProvider;

  public DeleteAccountProgressModule_ProvideAppLogOutUseCaseFactory(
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

  @Override
  public AppLogOutUseCase get() {
    // Four dependencies are fetched right away. The super-app manager is not: its holder is
    // wrapped with DoubleCheck.lazy and handed on as a Lazy, so the use case decides when, or
    // whether, to resolve it. Calling get() here instead would resolve it eagerly.
    return provideAppLogOutUseCase(accountManagerProvider.get(), privateApiProvider.get(), tokenRepositoryProvider.get(), geofencesRepositoryProvider.get(), DoubleCheck.lazy(superappManagerProvider));
  }

  public static DeleteAccountProgressModule_ProvideAppLogOutUseCaseFactory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<PrivateApi> privateApiProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<GeofencesRepository> geofencesRepositoryProvider,
      Provider<SuperappManager> superappManagerProvider) {
    return new DeleteAccountProgressModule_ProvideAppLogOutUseCaseFactory(accountManagerProvider, privateApiProvider, tokenRepositoryProvider, geofencesRepositoryProvider, superappManagerProvider);
  }

  /**
   * Static path. The last parameter is a Lazy, not a SuperappManager, so callers pass a
   * deferred source rather than a value.
   */
  public static AppLogOutUseCase provideAppLogOutUseCase(AccountManager accountManager,
      PrivateApi privateApi, TokenRepository tokenRepository,
      GeofencesRepository geofencesRepository,
      Lazy<SuperappManager> superappManagerLazy) {
    return Preconditions.checkNotNullFromProvides(DeleteAccountProgressModule.INSTANCE.provideAppLogOutUseCase(accountManager, privateApi, tokenRepository, geofencesRepository, superappManagerLazy));
  }
}
