/*
 * Dagger factory that builds a SetupStep7UseCase. On each get() it pulls a Context and a
 * CubeRegistrationRepository from their providers and passes them to
 * WifiSetupModule.setupStep7UseCase. The static create wires a factory from providers, while
 * provideSetupStep7UseCase lets a caller supply values it has already resolved; both paths end in
 * the same null check.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.step7.SetupStep7UseCase;

public final class WifiSetupModule_ProvideSetupStep7UseCaseFactory implements Factory<SetupStep7UseCase> {
  private final WifiSetupModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CubeRegistrationRepository> repositoryProvider;

  public WifiSetupModule_ProvideSetupStep7UseCaseFactory(WifiSetupModule module,
      Provider<Context> contextProvider, Provider<CubeRegistrationRepository> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static WifiSetupModule_ProvideSetupStep7UseCaseFactory create(WifiSetupModule module,
      Provider<Context> contextProvider, Provider<CubeRegistrationRepository> repositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep7UseCaseFactory(module, contextProvider, repositoryProvider);
  }

  public static SetupStep7UseCase provideSetupStep7UseCase(WifiSetupModule instance,
      Context context, CubeRegistrationRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing use case fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.setupStep7UseCase(context, repository));
  }

  @Override
  public SetupStep7UseCase get() {
    // Nothing is cached here: every get() asks both providers again and makes a new module call.
    return provideSetupStep7UseCase(module, contextProvider.get(), repositoryProvider.get());
  }
}
