/*
 * Turns two providers into a step 4 handler: get() resolves the Context and the connection type,
 * then the static provideSetupStep4ErrorHandler delegates to SetupErrorHandlersModule.INSTANCE and
 * screens out a null result.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.step4.SetupStep4ErrorHandler;

/**
 * Supplies SetupStep4ErrorHandler built from a Context and a AlnorelConnectionType. No handler is
 * stored here, and every get() calls the module again.
 */
public final class SetupErrorHandlersModule_ProvideSetupStep4ErrorHandlerFactory implements Factory<SetupStep4ErrorHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AlnorelConnectionType> connectionTypeProvider;

  /**
   * Only stores the providers, so construction resolves nothing and accepts null providers, which
   * would fail at the first get().
   */
  public SetupErrorHandlersModule_ProvideSetupStep4ErrorHandlerFactory(
      Provider<Context> contextProvider,
      Provider<AlnorelConnectionType> connectionTypeProvider) {
    this.contextProvider = contextProvider;
    this.connectionTypeProvider = connectionTypeProvider;
  }

  public static SetupErrorHandlersModule_ProvideSetupStep4ErrorHandlerFactory create(
          Provider<Context> contextProvider,
          Provider<AlnorelConnectionType> connectionTypeProvider) {
    return new SetupErrorHandlersModule_ProvideSetupStep4ErrorHandlerFactory(
            contextProvider,
            connectionTypeProvider);
  }

  public static SetupStep4ErrorHandler provideSetupStep4ErrorHandler(
          Context context,
          AlnorelConnectionType connectionType) {
    // Preconditions.checkNotNull raises NullPointerException when the module hands back null;
    // context and connectionType go to the module as received.
    return Preconditions.checkNotNull(
            SetupErrorHandlersModule.INSTANCE.provideSetupStep4ErrorHandler(context, connectionType));
  }

  @Override
  public SetupStep4ErrorHandler get() {
    // Arguments are evaluated left to right, so contextProvider.get() completes before
    // connectionTypeProvider.get() starts, and a throw from the first means the second never runs.
    return provideSetupStep4ErrorHandler(contextProvider.get(), connectionTypeProvider.get());
  }
}
