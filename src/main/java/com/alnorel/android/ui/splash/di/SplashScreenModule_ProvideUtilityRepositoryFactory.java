package com.alnorel.android.ui.splash.di;

import com.symetec.DependencyFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.UtilityRepository;

/**
 * Factory for UtilityRepository fed by a single PrivateApi provider, in the same shape as the
 * sync-data factory.
 */
public final class SplashScreenModule_ProvideUtilityRepositoryFactory implements DependencyFactory<UtilityRepository> {
  private final ViewModelProviderHolder<PrivateApi> privateApiProvider;

  public SplashScreenModule_ProvideUtilityRepositoryFactory(
      ViewModelProviderHolder<PrivateApi> privateApiProvider) {  
    this.privateApiProvider = privateApiProvider;
  }

  public static SplashScreenModule_ProvideUtilityRepositoryFactory create(
      ViewModelProviderHolder<PrivateApi> privateApiProvider) {  
    return new SplashScreenModule_ProvideUtilityRepositoryFactory(privateApiProvider);
  }

  public static UtilityRepository provideUtilityRepository(PrivateApi privateApi) {  
    return Preconditions.checkNotNullFromProvides(SplashScreenModule.instance.provideUtilityRepository(privateApi));
  }

  @Override
  public UtilityRepository get() {
    // Nothing is cached here; every get() queries the provider and builds anew.
    return provideUtilityRepository(privateApiProvider.get());
  }
}
