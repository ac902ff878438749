/*
 * Dagger factory for SetupStep8UseCase. get() resolves a Context from its provider and hands it to
 * WifiSetupModule.setupStep8UseCase, while create and the static provide method reach the same
 * module call from a provider or from a ready Context.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.step8.SetupStep8UseCase;

public final class WifiSetupModule_ProvideSetupStep8UseCaseFactory implements Factory<SetupStep8UseCase> {
  private final WifiSetupModule module;

  private final Provider<Context> contextProvider;

  public WifiSetupModule_ProvideSetupStep8UseCaseFactory(WifiSetupModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static WifiSetupModule_ProvideSetupStep8UseCaseFactory create(WifiSetupModule module,
      Provider<Context> contextProvider) {
    return new WifiSetupModule_ProvideSetupStep8UseCaseFactory(module, contextProvider);
  }

  public static SetupStep8UseCase provideSetupStep8UseCase(WifiSetupModule instance,
      Context context) {
    // A null result from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.setupStep8UseCase(context));
  }

  @Override
  public SetupStep8UseCase get() {
    return provideSetupStep8UseCase(module, contextProvider.get());
  }
}
