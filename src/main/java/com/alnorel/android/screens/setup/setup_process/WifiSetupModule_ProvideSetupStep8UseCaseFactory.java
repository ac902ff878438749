/*
 * Supplies SetupStep8UseCase objects for injection: each get call takes a Context from the stored
 * provider, passes it to WifiSetupModule.provideSetupStep8UseCase and returns the result after a
 * null check.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.setup.setup_process.step8.SetupStep8UseCase;

import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep8UseCaseFactory implements Factory<SetupStep8UseCase> {
  private final WifiSetupModule module;

  private final Provider<Context> contextProvider;

  private WifiSetupModule_ProvideSetupStep8UseCaseFactory(
      WifiSetupModule module, Provider<Context> contextProvider) {
    // The asserts apply only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SetupStep8UseCase get() {
    // A null from the provide method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        WifiSetupModule.provideSetupStep8UseCase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SetupStep8UseCase> create(
      WifiSetupModule module, Provider<Context> contextProvider) {
    return new WifiSetupModule_ProvideSetupStep8UseCaseFactory(module, contextProvider);
  }
}
