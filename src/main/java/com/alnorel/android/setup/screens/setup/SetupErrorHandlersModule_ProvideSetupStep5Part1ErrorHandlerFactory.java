/*
 * Produces the step 5 part 1 handler on demand. get() asks both providers for their current
 * values, and the static provideSetupStep5Part1ErrorHandler forwards them to
 * SetupErrorHandlersModule.INSTANCE, throwing rather than returning null.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1ErrorHandler;

/**
 * Supplies the handler for the first part of step 5, built from a Context and a
 * AlnorelConnectionType. Nothing is cached, so each get() calls the module again.
 */
public final class SetupErrorHandlersModule_ProvideSetupStep5Part1ErrorHandlerFactory implements Factory<SetupStep5Part1ErrorHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AlnorelConnectionType> connectionTypeProvider;

  /**
   * Stores the two providers without calling or checking them, so nothing is resolved before
   * get().
   */
  public SetupErrorHandlersModule_ProvideSetupStep5Part1ErrorHandlerFactory(
      Provider<Context> contextProvider,
      Provider<AlnorelConnectionType> connectionTypeProvider) {
    this.contextProvider = contextProvider;
    this.connectionTypeProvider = connectionTypeProvider;
  }

  public static SetupErrorHandlersModule_ProvideSetupStep5Part1ErrorHandlerFactory create(
          Provider<Context> contextProvider,
          Provider<AlnorelConnectionType> connectionTypeProvider) {
    return new SetupErrorHandlersModule_ProvideSetupStep5Part1ErrorHandlerFactory(
            contextProvider,
            connectionTypeProvider);
  }

  public static SetupStep5Part1ErrorHandler provideSetupStep5Part1ErrorHandler(
          Context context,
          AlnorelConnectionType connectionType) {
    // Preconditions.checkNotNull throws NullPointerException on a null module result. A caller
    // that already holds a Context and a connection type can use this static method directly and
    // skip the providers.
    return Preconditions.checkNotNull(
            SetupErrorHandlersModule.INSTANCE.provideSetupStep5Part1ErrorHandler(context, connectionType));
  }

  @Override
  public SetupStep5Part1ErrorHandler get() {
    // contextProvider is called before connectionTypeProvider because Java evaluates arguments
    // left to right; if the first throws, the second is not called.
    return provideSetupStep5Part1ErrorHandler(contextProvider.get(), connectionTypeProvider.get());
  }
}
