package com.alnorel.android.screens.profile.deleteaccount.progress;

import com.symetec.ProviderFactory;
import com.symetec.LazyProvider;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.symetec.DoubleCheck;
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
public final class DeleteAccountProgressModule_ProvideAppLogOutUseCaseFactory implements ProviderFactory<AppLogOutUseCase> {
  private final ViewModelProviderHolder<AccountManager> accountManagerProvider;

  private final ViewModelProviderHolder<PrivateApi> privateApiProvider;

  private final ViewModelProviderHolder<TokenRepository> tokenRepositoryProvider;

  private final ViewModelProviderHolder<GeofencesRepository> geofencesRepositoryProvider;

  private final ViewModelProviderHolder<SuperappManager> superappManagerProvider;

  public DeleteAccountProgressModule_ProvideAppLogOutUseCaseFactory(
      ViewModelProviderHolder<AccountManager> accountManagerProvider,
      ViewModelProviderHolder<PrivateApi> privateApiProvider,
      ViewModelProviderHolder<TokenRepository> tokenRepositoryProvider,
      ViewModelProviderHolder<GeofencesRepository> geofencesRepositoryProvider,
      ViewModelProviderHolder<SuperappManager> superappManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.privateApiProvider = privateApiProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.geofencesRepositoryProvider = geofencesRepositoryProvider;
    this.superappManagerProvider = superappManagerProvider;
  }

  @Override
  public AppLogOutUseCase get() {
    // Four dependencies are fetched right away. The super-app manager is not: its holder is
    // wrapped with DoubleCheck.b and handed on as a LazyProvider, so the use case decides when, or
    // whether, to resolve it. Calling get() here instead would resolve it eagerly.
    return provideAppLogOutUseCase(accountManagerProvider.get(), privateApiProvider.get(), tokenRepositoryProvider.get(), geofencesRepositoryProvider.get(), DoubleCheck.b(superappManagerProvider));
  }

  public static DeleteAccountProgressModule_ProvideAppLogOutUseCaseFactory create(
      ViewModelProviderHolder<AccountManager> accountManagerProvider,
      ViewModelProviderHolder<PrivateApi> privateApiProvider,
      ViewModelProviderHolder<TokenRepository> tokenRepositoryProvider,
      ViewModelProviderHolder<GeofencesRepository> geofencesRepositoryProvider,
      ViewModelProviderHolder<SuperappManager> superappManagerProvider) {
    return new DeleteAccountProgressModule_ProvideAppLogOutUseCaseFactory(accountManagerProvider, privateApiProvider, tokenRepositoryProvider, geofencesRepositoryProvider, superappManagerProvider);
  }

  /**
   * Static path. The last parameter is a LazyProvider, not a SuperappManager, so callers pass a
   * deferred source rather than a value.
   */
  public static AppLogOutUseCase provideAppLogOutUseCase(AccountManager accountManager,
      PrivateApi privateApi, TokenRepository tokenRepository,
      GeofencesRepository geofencesRepository,
      LazyProvider<SuperappManager> superappManagerLazyProvider) {
    return Preconditions.e(DeleteAccountProgressModule.instance.provideAppLogOutUseCase(accountManager, privateApi, tokenRepository, geofencesRepository, superappManagerLazyProvider));
  }
}
