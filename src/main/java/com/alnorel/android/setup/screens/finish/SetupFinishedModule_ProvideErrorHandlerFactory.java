/*
 * Supplies a SetupFinishedErrorHandler by passing a Gson and a Context from its providers to
 * SetupFinishedModule.INSTANCE.provideErrorHandler. Both providers are resolved on every get(),
 * and a null result from the module throws a NullPointerException.
 */
package com.alnorel.android.setup.screens.finish;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;

public final class SetupFinishedModule_ProvideErrorHandlerFactory implements Factory<SetupFinishedErrorHandler> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public SetupFinishedModule_ProvideErrorHandlerFactory(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The component calls create, which is equivalent to the public constructor.
   */
  public static SetupFinishedModule_ProvideErrorHandlerFactory create(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new SetupFinishedModule_ProvideErrorHandlerFactory(gsonProvider, contextProvider);
  }

  public static SetupFinishedErrorHandler provideErrorHandler(Gson gson, Context context) {
    return Preconditions.checkNotNullFromProvides(SetupFinishedModule.INSTANCE.provideErrorHandler(gson, context));
  }

  @Override
  public SetupFinishedErrorHandler get() {
    return provideErrorHandler(gsonProvider.get(), contextProvider.get());
  }
}
