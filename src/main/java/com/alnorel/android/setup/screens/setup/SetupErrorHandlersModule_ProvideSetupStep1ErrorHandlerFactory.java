/*
 * get() reads both providers and routes their values through the static
 * provideSetupStep1ErrorHandler, which forwards them to SetupErrorHandlersModule.INSTANCE and
 * rejects a null result.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.step1.SetupStep1ErrorHandler;

/**
 * Supplies SetupStep1ErrorHandler built from a Context and a AlnorelConnectionType. No instance is
 * kept here, so each get() calls the module again.
 */
public final class SetupErrorHandlersModule_ProvideSetupStep1ErrorHandlerFactory implements Factory<SetupStep1ErrorHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AlnorelConnectionType> connectionTypeProvider;

  /**
   * Keeps the two providers as given without checking them, and neither is called until get().
   */
  public SetupErrorHandlersModule_ProvideSetupStep1ErrorHandlerFactory(
      Provider<Context> contextProvider,
      Provider<AlnorelConnectionType> connectionTypeProvider) {
    this.contextProvider = contextProvider;
    this.connectionTypeProvider = connectionTypeProvider;
  }

  public static SetupErrorHandlersModule_ProvideSetupStep1ErrorHandlerFactory create(
          Provider<Context> contextProvider,
          Provider<AlnorelConnectionType> connectionTypeProvider) {
    return new SetupErrorHandlersModule_ProvideSetupStep1ErrorHandlerFactory(
            contextProvider,
            connectionTypeProvider);
  }

  public static SetupStep1ErrorHandler provideSetupStep1ErrorHandler(
          Context context,
          AlnorelConnectionType connectionType) {
    // Dagger's Preconditions.checkNotNull throws NullPointerException when the module returns
    // null, so a null handler never reaches the caller; context and connectionType are passed on
    // unchecked.
    return Preconditions.checkNotNull(
            SetupErrorHandlersModule.INSTANCE.provideSetupStep1ErrorHandler(context, connectionType));
  }

  @Override
  public SetupStep1ErrorHandler get() {
    // contextProvider is asked first and connectionTypeProvider second, because Java evaluates
    // arguments left to right; if the first throws, the second is skipped.
    return provideSetupStep1ErrorHandler(contextProvider.get(), connectionTypeProvider.get());
  }
}
