/*
 * Supplies CubeRegistrationRepository by passing the PrivateApi from its provider to the static
 * SetupModule.provideCubeRegistrationRepository on each get(). A null result becomes a
 * NullPointerException, and the module instance is kept but unused.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRegistrationRepository;

import javax.inject.Provider;

public final class SetupModule_ProvideCubeRegistrationRepositoryFactory implements Factory<CubeRegistrationRepository> {
  private final SetupModule module;

  private final Provider<PrivateApi> privateApiProvider;

  private SetupModule_ProvideCubeRegistrationRepositoryFactory(
      SetupModule module, Provider<PrivateApi> privateApiProvider) {  
    assert module != null;
    this.module = module;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public CubeRegistrationRepository get() {  
    // A null PrivateApi throws IllegalArgumentException inside the module method before
    // checkNotNull runs.
    return Preconditions.checkNotNull(
        SetupModule.provideCubeRegistrationRepository(privateApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CubeRegistrationRepository> create(
      SetupModule module, Provider<PrivateApi> privateApiProvider) {  
    return new SetupModule_ProvideCubeRegistrationRepositoryFactory(module, privateApiProvider);
  }
}
