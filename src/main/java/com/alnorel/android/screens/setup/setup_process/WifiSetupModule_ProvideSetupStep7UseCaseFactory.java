/*
 * Supplies SetupStep7UseCase objects for injection. create stores the module together with a
 * Context provider and a CubeRegistrationRepository provider. Each get call fetches one value from
 * each provider, passes both to WifiSetupModule.provideSetupStep7UseCase and returns that result
 * only if it is not null.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.screens.setup.setup_process.step7.SetupStep7UseCase;

import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep7UseCaseFactory implements Factory<SetupStep7UseCase> {
  private final WifiSetupModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider;

  private WifiSetupModule_ProvideSetupStep7UseCaseFactory(
      WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider) {
    // The asserts are checked only with assertions enabled, so in a normal run null providers are
    // accepted here.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cubeRegistrationRepositoryProvider != null;
    this.cubeRegistrationRepositoryProvider = cubeRegistrationRepositoryProvider;
  }

  @Override
  public SetupStep7UseCase get() {
    // Both providers are asked again on every get call, the Context first because arguments are
    // evaluated left to right, and a null use case ends in NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        WifiSetupModule.provideSetupStep7UseCase(
            contextProvider.get(), cubeRegistrationRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SetupStep7UseCase> create(
      WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep7UseCaseFactory(
        module, contextProvider, cubeRegistrationRepositoryProvider);
  }
}
