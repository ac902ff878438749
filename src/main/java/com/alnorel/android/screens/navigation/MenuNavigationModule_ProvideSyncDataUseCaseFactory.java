/*
 * Supplies SyncDataUseCase by resolving an AccountManager, a UserProfileRepository and a
 * CubeRepository and passing them, in that order, to MenuNavigationModule.INSTANCE. The
 * constructor, create() and the static method share this order. get() is the only place the
 * holders are read, so constructing the factory creates no dependency.
 */
package com.alnorel.android.screens.navigation;

import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.ui.splash.di.SyncDataUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuNavigationModule_ProvideSyncDataUseCaseFactory implements Factory<SyncDataUseCase> {
  /**
   * The three holders are assigned once and never replaced within this class.
   */
  private Provider<AccountManager> accountManagerProvider;

  private Provider<UserProfileRepository> userProfileRepositoryProvider;

  private Provider<CubeRepository> cubeRepositoryProvider;

  public MenuNavigationModule_ProvideSyncDataUseCaseFactory(
      Provider<AccountManager> accountManagerProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
  }

  public static MenuNavigationModule_ProvideSyncDataUseCaseFactory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider) {
    return new MenuNavigationModule_ProvideSyncDataUseCaseFactory(accountManagerProvider,
        userProfileRepositoryProvider, cubeRepositoryProvider);
  }

  @Override
  public SyncDataUseCase get() {
    // Arguments evaluate left to right. For example, if the profile holder throws, the account
    // holder has already been asked, but the cube holder has not and the module is not called.
    return
    provideSyncDataUseCase(
      accountManagerProvider.get(),
      userProfileRepositoryProvider.get(),
      cubeRepositoryProvider.get());
    }

  public static SyncDataUseCase provideSyncDataUseCase(AccountManager accountManager,
                                                       UserProfileRepository userProfileRepository, CubeRepository cubeRepository) {
    // A null result from the module becomes a NullPointerException through checkNotNull.
    return
    Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideSyncDataUseCase(accountManager, userProfileRepository, cubeRepository));
  }
}
