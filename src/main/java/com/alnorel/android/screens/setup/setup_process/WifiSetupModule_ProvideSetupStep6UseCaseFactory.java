/*
 * Supplies SetupStep6UseCase objects for injection: create builds the factory around the module
 * and a CubeRegistrationRepository provider, and each get call pulls a repository from that
 * provider, hands it to WifiSetupModule.provideSetupStep6UseCase and returns the result once it
 * has passed a null check.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.screens.setup.setup_process.step6.SetupStep6UseCase;

import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep6UseCaseFactory implements Factory<SetupStep6UseCase> {
  private final WifiSetupModule module;

  private final Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider;

  private WifiSetupModule_ProvideSetupStep6UseCaseFactory(
      WifiSetupModule module,
      Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider) {
    // These asserts run only when the JVM has assertions enabled, so otherwise a null argument is
    // stored without complaint.
    assert module != null;
    this.module = module;
    assert cubeRegistrationRepositoryProvider != null;
    this.cubeRegistrationRepositoryProvider = cubeRegistrationRepositoryProvider;
  }

  @Override
  public SetupStep6UseCase get() {
    // A null result from the provide method throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        WifiSetupModule.provideSetupStep6UseCase(cubeRegistrationRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SetupStep6UseCase> create(
      WifiSetupModule module,
      Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep6UseCaseFactory(
        module, cubeRegistrationRepositoryProvider);
  }
}
