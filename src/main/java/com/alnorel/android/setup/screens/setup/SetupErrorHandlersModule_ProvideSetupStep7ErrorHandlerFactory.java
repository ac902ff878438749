/*
 * On each get(), a Context and a Gson are read from the providers and routed through the static
 * provideSetupStep7ErrorHandler to SetupErrorHandlersModule.INSTANCE, with a null result turned
 * into an exception.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.step7.SetupStep7ErrorHandler;

/**
 * Supplies SetupStep7ErrorHandler from a Context and the Gson passed as stepData. Nothing is
 * cached, so each get() calls the module again.
 */
public final class SetupErrorHandlersModule_ProvideSetupStep7ErrorHandlerFactory implements Factory<SetupStep7ErrorHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> stepDataProvider;

  /**
   * Keeps both providers without any check, and the first call to either happens in get().
   */
  public SetupErrorHandlersModule_ProvideSetupStep7ErrorHandlerFactory(
      Provider<Context> contextProvider,
      Provider<Gson> stepDataProvider) {
    this.contextProvider = contextProvider;
    this.stepDataProvider = stepDataProvider;
  }

  public static SetupErrorHandlersModule_ProvideSetupStep7ErrorHandlerFactory create(
          Provider<Context> contextProvider,
          Provider<Gson> stepDataProvider) {
    return new SetupErrorHandlersModule_ProvideSetupStep7ErrorHandlerFactory(
            contextProvider,
            stepDataProvider);
  }

  public static SetupStep7ErrorHandler provideSetupStep7ErrorHandler(
          Context context,
          Gson stepData) {
    // Preconditions.checkNotNull throws NullPointerException when the module returns null; the two
    // arguments are forwarded without their own checks.
    return Preconditions.checkNotNull(
            SetupErrorHandlersModule.INSTANCE.provideSetupStep7ErrorHandler(context, stepData));
  }

  @Override
  public SetupStep7ErrorHandler get() {
    // Java's left-to-right evaluation resolves the Context first, and if that throws,
    // stepDataProvider is never called.
    return provideSetupStep7ErrorHandler(contextProvider.get(), stepDataProvider.get());
  }
}
