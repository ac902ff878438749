/*
 * get() pulls a Context and a Gson from its providers and hands them, through the static
 * provideSetupStep2ErrorHandler, to SetupErrorHandlersModule.INSTANCE, refusing a null result.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.step2.SetupStep2ErrorHandler;

/**
 * Supplies SetupStep2ErrorHandler from a Context and the Gson passed as stepData. Nothing is
 * cached, so each get() calls the module again.
 */
public final class SetupErrorHandlersModule_ProvideSetupStep2ErrorHandlerFactory implements Factory<SetupStep2ErrorHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> stepDataProvider;

  /**
   * Stores both providers unchecked, and no Gson or Context is requested until get() runs.
   */
  public SetupErrorHandlersModule_ProvideSetupStep2ErrorHandlerFactory(
      Provider<Context> contextProvider,
      Provider<Gson> stepDataProvider) {
    this.contextProvider = contextProvider;
    this.stepDataProvider = stepDataProvider;
  }

  public static SetupErrorHandlersModule_ProvideSetupStep2ErrorHandlerFactory create(
          Provider<Context> contextProvider,
          Provider<Gson> stepDataProvider) {
    return new SetupErrorHandlersModule_ProvideSetupStep2ErrorHandlerFactory(
            contextProvider,
            stepDataProvider);
  }

  public static SetupStep2ErrorHandler provideSetupStep2ErrorHandler(
          Context context,
          Gson stepData) {
    // Preconditions.checkNotNull throws NullPointerException if the module yields null; the
    // Context and Gson arguments themselves are forwarded without checks.
    return Preconditions.checkNotNull(
            SetupErrorHandlersModule.INSTANCE.provideSetupStep2ErrorHandler(context, stepData));
  }

  @Override
  public SetupStep2ErrorHandler get() {
    // Arguments evaluate left to right, so the Context is resolved before the Gson, and a failure
    // there leaves stepDataProvider uncalled.
    return provideSetupStep2ErrorHandler(contextProvider.get(), stepDataProvider.get());
  }
}
