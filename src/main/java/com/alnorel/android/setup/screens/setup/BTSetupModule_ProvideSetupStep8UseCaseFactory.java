/*
 * Builds a SetupStep8UseCase from BTSetupModule using an Android Context taken from a provider.
 * get() resolves the context on each call, and the static method null-checks the module's result.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.step8.SetupStep8UseCase;

public final class BTSetupModule_ProvideSetupStep8UseCaseFactory implements Factory<SetupStep8UseCase> {
  private final BTSetupModule module;

  private final Provider<Context> contextProvider;

  public BTSetupModule_ProvideSetupStep8UseCaseFactory(BTSetupModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BTSetupModule_ProvideSetupStep8UseCaseFactory create(BTSetupModule module,
      Provider<Context> contextProvider) {
    return new BTSetupModule_ProvideSetupStep8UseCaseFactory(module, contextProvider);
  }

  public static SetupStep8UseCase provideSetupStep8UseCase(BTSetupModule instance, Context context) {
    // checkNotNull throws when the module returns null; the context itself is passed through
    // unchecked.
    return Preconditions.checkNotNull(instance.provideSetupStep8UseCase(context));
  }

  @Override
  public SetupStep8UseCase get() {
    // The context is fetched when get() runs, not at construction.
    return provideSetupStep8UseCase(module, contextProvider.get());
  }
}
