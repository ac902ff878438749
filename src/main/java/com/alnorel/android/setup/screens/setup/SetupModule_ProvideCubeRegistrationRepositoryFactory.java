/*
 * Supplies a CubeRegistrationRepository by resolving a PrivateApi from its provider on each get()
 * and passing it to SetupModule.INSTANCE.provideCubeRegistrationRepository. The factory keeps no
 * repository, so every call reaches the module again.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;

public final class SetupModule_ProvideCubeRegistrationRepositoryFactory implements Factory<CubeRegistrationRepository> {
  private final Provider<PrivateApi> apiProvider;

  public SetupModule_ProvideCubeRegistrationRepositoryFactory(
          Provider<PrivateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static SetupModule_ProvideCubeRegistrationRepositoryFactory create(
          Provider<PrivateApi> apiProvider) {
    return new SetupModule_ProvideCubeRegistrationRepositoryFactory(apiProvider);
  }

  public static CubeRegistrationRepository provideCubeRegistrationRepository(PrivateApi api) {
    // Preconditions.checkNotNull turns a null return from the module into a NullPointerException;
    // api is forwarded unchecked.
    return Preconditions.checkNotNull(SetupModule.INSTANCE.provideCubeRegistrationRepository(api));
  }

  @Override
  public CubeRegistrationRepository get() {
    return provideCubeRegistrationRepository(apiProvider.get());
  }
}
