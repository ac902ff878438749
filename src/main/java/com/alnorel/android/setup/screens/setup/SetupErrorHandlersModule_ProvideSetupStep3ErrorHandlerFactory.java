/*
 * Each get() resolves a Context and a connection type afresh and sends them through the static
 * provideSetupStep3ErrorHandler to SetupErrorHandlersModule.INSTANCE, whose handler is returned to
 * the caller.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3ErrorHandler;

/**
 * Supplies SetupStep3ErrorHandler built from a Context and a AlnorelConnectionType. The factory
 * holds no handler, so each get() calls the module again.
 */
public final class SetupErrorHandlersModule_ProvideSetupStep3ErrorHandlerFactory implements Factory<SetupStep3ErrorHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AlnorelConnectionType> connectionTypeProvider;

  /**
   * Takes both providers as they are, with no null check, and first uses either of them inside
   * get().
   */
  public SetupErrorHandlersModule_ProvideSetupStep3ErrorHandlerFactory(
      Provider<Context> contextProvider,
      Provider<AlnorelConnectionType> connectionTypeProvider) {
    this.contextProvider = contextProvider;
    this.connectionTypeProvider = connectionTypeProvider;
  }

  public static SetupErrorHandlersModule_ProvideSetupStep3ErrorHandlerFactory create(
          Provider<Context> contextProvider,
          Provider<AlnorelConnectionType> connectionTypeProvider) {
    return new SetupErrorHandlersModule_ProvideSetupStep3ErrorHandlerFactory(
            contextProvider,
            connectionTypeProvider);
  }

  public static SetupStep3ErrorHandler provideSetupStep3ErrorHandler(
          Context context,
          AlnorelConnectionType connectionType) {
    // A null from the module makes Preconditions.checkNotNull throw NullPointerException, so
    // callers get either a handler or an exception, never null; the two arguments are not
    // validated here.
    return Preconditions.checkNotNull(
            SetupErrorHandlersModule.INSTANCE.provideSetupStep3ErrorHandler(context, connectionType));
  }

  @Override
  public SetupStep3ErrorHandler get() {
    // The Context provider runs before the connection type provider, following Java's
    // left-to-right argument order; if it throws, connectionTypeProvider is never asked.
    return provideSetupStep3ErrorHandler(contextProvider.get(), connectionTypeProvider.get());
  }
}
