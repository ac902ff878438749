/*
 * Assigns each dependency of a StageSandboxFragment straight into one of its fields, one static
 * method per field. DaggerStageSandboxComponent calls them in the order address provider,
 * configurator, then log-out use case.
 */
package com.alnorel.android.screens.settings.sandbox;

import com.alnorel.android.core.config.ServerAddressConfigurator;
import com.alnorel.android.core.config.ServerAddressProvider;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;

public final class StageSandboxFragment_MembersInjector {
  public static void injectLogOutUseCase(StageSandboxFragment instance,
      AppLogOutUseCase logOutUseCase) {
    // There is no null check here, so whatever value arrives is stored as it is.
    instance.appLogOutUseCase = logOutUseCase;
  }

  public static void injectAddressConfigurator(StageSandboxFragment instance,
      ServerAddressConfigurator addressConfigurator) {
    instance.serverAddressConfigurator = addressConfigurator;
  }

  public static void injectAddressProvider(StageSandboxFragment instance,
      ServerAddressProvider addressProvider) {
    instance.serverAddressProvider = addressProvider;
  }
}
