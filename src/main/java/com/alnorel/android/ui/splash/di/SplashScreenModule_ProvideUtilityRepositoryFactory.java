/*
 * Adapts SplashScreenModule.INSTANCE.provideUtilityRepository to Dagger's Factory interface: get()
 * resolves the PrivateApi provider on each call and hands the result to the module method.
 */
package com.alnorel.android.ui.splash.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.UtilityRepository;

public final class SplashScreenModule_ProvideUtilityRepositoryFactory implements Factory<UtilityRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  public SplashScreenModule_ProvideUtilityRepositoryFactory(
      Provider<PrivateApi> privateApiProvider) {  
    this.privateApiProvider = privateApiProvider;
  }

  public static SplashScreenModule_ProvideUtilityRepositoryFactory create(
      Provider<PrivateApi> privateApiProvider) {  
    return new SplashScreenModule_ProvideUtilityRepositoryFactory(privateApiProvider);
  }

  public static UtilityRepository provideUtilityRepository(PrivateApi privateApi) {  
    // A null from the module method becomes a NullPointerException here instead of being returned
    // from get().
    return Preconditions.checkNotNullFromProvides(SplashScreenModule.INSTANCE.provideUtilityRepository(privateApi));
  }

  @Override
  public UtilityRepository get() {
    return provideUtilityRepository(privateApiProvider.get());
  }
}
