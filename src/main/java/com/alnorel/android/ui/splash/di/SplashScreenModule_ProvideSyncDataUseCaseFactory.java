/*
 * Adapts SplashScreenModule.INSTANCE.provideSyncDataUseCase to Dagger's Factory interface so the
 * graph can build a SyncDataUseCase on demand. The three providers are held until get() is called.
 * Each call to get() then resolves each provider and passes the AccountManager,
 * UserProfileRepository and CubeRepository to the static provideSyncDataUseCase, which returns the
 * module's result after a non-null check.
 */
package com.alnorel.android.ui.splash.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.repositories.UserProfileRepository;

/**
 * Builds a SyncDataUseCase from three providers by delegating to SplashScreenModule.INSTANCE.
 */
public final class SplashScreenModule_ProvideSyncDataUseCaseFactory implements Factory<SyncDataUseCase> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<CubeRepository> cubeRepositoryProvider;

  public SplashScreenModule_ProvideSyncDataUseCaseFactory(
      Provider<AccountManager> accountManagerProvider, Provider<UserProfileRepository> userProfileRepositoryProvider, Provider<CubeRepository> cubeRepositoryProvider) {  
    this.accountManagerProvider = accountManagerProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
  }

  public static SplashScreenModule_ProvideSyncDataUseCaseFactory create(
      Provider<AccountManager> accountManagerProvider, Provider<UserProfileRepository> userProfileRepositoryProvider, Provider<CubeRepository> cubeRepositoryProvider) {  
    return new SplashScreenModule_ProvideSyncDataUseCaseFactory(accountManagerProvider, userProfileRepositoryProvider, cubeRepositoryProvider);
  }

  public static SyncDataUseCase provideSyncDataUseCase(AccountManager accountManager, UserProfileRepository userProfileRepository, CubeRepository cubeRepository) {  
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(SplashScreenModule.INSTANCE.provideSyncDataUseCase(accountManager, userProfileRepository, cubeRepository));
  }

  @Override
  public SyncDataUseCase get() {
    // Every call resolves all three providers afresh; no instance is cached in this factory.
    return provideSyncDataUseCase(accountManagerProvider.get(), userProfileRepositoryProvider.get(), cubeRepositoryProvider.get());
  }
}
