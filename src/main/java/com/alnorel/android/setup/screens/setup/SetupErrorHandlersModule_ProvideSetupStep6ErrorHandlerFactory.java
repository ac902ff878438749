/*
 * Obtains a Context and a Gson from its two providers on every get() and passes them, through the
 * static provideSetupStep6ErrorHandler, to SetupErrorHandlersModule.INSTANCE, accepting only a
 * non-null result.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6ErrorHandler;

/**
 * Supplies SetupStep6ErrorHandler from a Context and the Gson passed as stepData. No
 * instance is held here, and each get() calls the module again.
 */
public final class SetupErrorHandlersModule_ProvideSetupStep6ErrorHandlerFactory implements Factory<SetupStep6ErrorHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> stepDataProvider;

  /**
   * Records both providers without calling them, so no Gson or Context exists because of
   * construction alone.
   */
  public SetupErrorHandlersModule_ProvideSetupStep6ErrorHandlerFactory(
      Provider<Context> contextProvider,
      Provider<Gson> stepDataProvider) {
    this.contextProvider = contextProvider;
    this.stepDataProvider = stepDataProvider;
  }

  public static SetupErrorHandlersModule_ProvideSetupStep6ErrorHandlerFactory create(
          Provider<Context> contextProvider,
          Provider<Gson> stepDataProvider) {
    return new SetupErrorHandlersModule_ProvideSetupStep6ErrorHandlerFactory(
            contextProvider,
            stepDataProvider);
  }

  public static SetupStep6ErrorHandler provideSetupStep6ErrorHandler(
          Context context,
          Gson stepData) {
    // Preconditions.checkNotNull throws NullPointerException if the module returns null; context
    // and stepData are passed through as given.
    return Preconditions.checkNotNull(
            SetupErrorHandlersModule.INSTANCE.provideSetupStep6ErrorHandler(context, stepData));
  }

  @Override
  public SetupStep6ErrorHandler get() {
    // contextProvider.get() is evaluated before stepDataProvider.get(), so a failure while
    // resolving the Context stops the Gson from being requested.
    return provideSetupStep6ErrorHandler(contextProvider.get(), stepDataProvider.get());
  }
}
