/*
 * Gives the graph step 2 of the WiFi setup. On each get(), it pulls a Context and a
 * CubeRegistrationRepository from its two providers and passes them to the module's
 * setupStep2UseCase, which picks the WiFi variant through createWifiUseCase rather than a
 * connection type.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.step2.SetupStep2UseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep2UseCaseFactory implements Factory<SetupStep2UseCase> {
  private final WifiSetupModule module;

  /**
   * In this module, steps 2, 7 and 8 use a Context, and none of the AlnorelRepository-based steps
   * do.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider;

  public WifiSetupModule_ProvideSetupStep2UseCaseFactory(WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cubeRegistrationRepositoryProvider = cubeRegistrationRepositoryProvider;
  }

  public static WifiSetupModule_ProvideSetupStep2UseCaseFactory create(WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep2UseCaseFactory(module, contextProvider, cubeRegistrationRepositoryProvider);
  }

  public static SetupStep2UseCase provideSetupStep2UseCase(WifiSetupModule instance, Context context,
      CubeRegistrationRepository cubeRegistrationRepository) {
    // A null use case from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.setupStep2UseCase(context, cubeRegistrationRepository));
  }

  @Override
  public SetupStep2UseCase get() {
    // The Context is fetched before the registration repository, which matches the parameter order
    // of both provideSetupStep2UseCase and setupStep2UseCase.
    return provideSetupStep2UseCase(module, contextProvider.get(), cubeRegistrationRepositoryProvider.get());
  }
}
