package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.setup.screens.setup.step8.SetupStep8UseCase;

/**
 * Supplies SetupStep8UseCase from WifiSetupModule; unlike step 7 it needs only a Context.
 */
public final class WifiSetupModule_ProvideSetupStep8UseCaseFactory implements ag3<SetupStep8UseCase> {
  private final WifiSetupModule module;

  private final d48<Context> contextProvider;

  public WifiSetupModule_ProvideSetupStep8UseCaseFactory(WifiSetupModule module,
      d48<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static WifiSetupModule_ProvideSetupStep8UseCaseFactory create(WifiSetupModule module,
      d48<Context> contextProvider) {
    return new WifiSetupModule_ProvideSetupStep8UseCaseFactory(module, contextProvider);
  }

  public static SetupStep8UseCase provideSetupStep8UseCase(WifiSetupModule instance,
      Context context) {
    return gx7.e(instance.setupStep8UseCase(context));
  }

  @Override
  public SetupStep8UseCase get() {
    // The context provider is queried on every call and no instance is kept here.
    return provideSetupStep8UseCase(module, contextProvider.get());
  }
}
