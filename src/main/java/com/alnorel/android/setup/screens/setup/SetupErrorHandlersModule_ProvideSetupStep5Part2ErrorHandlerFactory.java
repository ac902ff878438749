/*
 * Yields the step 5 part 2 handler. get() resolves a Context and a connection type from its
 * providers, and the static provideSetupStep5Part2ErrorHandler passes them to
 * SetupErrorHandlersModule.INSTANCE and throws if nothing comes back.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2ErrorHandler;

/**
 * Supplies the handler for the second part of step 5, built from a Context and a
 * AlnorelConnectionType. No instance is kept, so each get() calls the module again.
 */
public final class SetupErrorHandlersModule_ProvideSetupStep5Part2ErrorHandlerFactory implements Factory<SetupStep5Part2ErrorHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AlnorelConnectionType> connectionTypeProvider;

  /**
   * Holds the providers exactly as passed, unchecked, and first calls them in get().
   */
  public SetupErrorHandlersModule_ProvideSetupStep5Part2ErrorHandlerFactory(
      Provider<Context> contextProvider,
      Provider<AlnorelConnectionType> connectionTypeProvider) {
    this.contextProvider = contextProvider;
    this.connectionTypeProvider = connectionTypeProvider;
  }

  public static SetupErrorHandlersModule_ProvideSetupStep5Part2ErrorHandlerFactory create(
          Provider<Context> contextProvider,
          Provider<AlnorelConnectionType> connectionTypeProvider) {
    return new SetupErrorHandlersModule_ProvideSetupStep5Part2ErrorHandlerFactory(
            contextProvider,
            connectionTypeProvider);
  }

  public static SetupStep5Part2ErrorHandler provideSetupStep5Part2ErrorHandler(
          Context context,
          AlnorelConnectionType connectionType) {
    // Dagger's Preconditions.checkNotNull converts a null module result into a
    // NullPointerException. The arguments reach the module unvalidated, so any null check on them
    // belongs to the module.
    return Preconditions.checkNotNull(
            SetupErrorHandlersModule.INSTANCE.provideSetupStep5Part2ErrorHandler(context, connectionType));
  }

  @Override
  public SetupStep5Part2ErrorHandler get() {
    // Left-to-right evaluation means the Context is obtained first; an exception from
    // contextProvider leaves connectionTypeProvider unused and no handler is built.
    return provideSetupStep5Part2ErrorHandler(contextProvider.get(), connectionTypeProvider.get());
  }
}
