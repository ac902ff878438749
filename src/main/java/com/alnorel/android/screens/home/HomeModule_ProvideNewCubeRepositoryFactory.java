/*
 * Creates a NewCubeRepository from a NewPrivateApi through HomeModule.provideNewCubeRepository.
 * The API provider is stored on construction and queried once per get() call. The static method
 * wraps the module's result in a null check, so a null repository raises NullPointerException
 * instead of being returned.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.core.repository.NewCubeRepository;

public final class HomeModule_ProvideNewCubeRepositoryFactory implements Factory<NewCubeRepository> {
  private final Provider<NewPrivateApi> newPrivateApiProvider;

  public HomeModule_ProvideNewCubeRepositoryFactory(
      Provider<NewPrivateApi> newPrivateApiProvider) {
    this.newPrivateApiProvider = newPrivateApiProvider;
  }

  public static HomeModule_ProvideNewCubeRepositoryFactory create(
      Provider<NewPrivateApi> newPrivateApiProvider) {
    return new HomeModule_ProvideNewCubeRepositoryFactory(newPrivateApiProvider);
  }

  /**
   * Shared by get() and by callers that already hold an API instance.
   */
  public static NewCubeRepository provideNewCubeRepository(NewPrivateApi newPrivateApi) {
    return Preconditions.checkNotNull(HomeModule.INSTANCE.provideNewCubeRepository(newPrivateApi));
  }

  @Override
  public NewCubeRepository get() {
    return provideNewCubeRepository(newPrivateApiProvider.get());
  }
}
