package com.alnorel.android.setup.screens.finish;

import android.content.Context;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.symetec.Gson;

/**
 * Supplies the error handler from Gson and the context. Every get() calls the module again.
 */
public final class SetupFinishedModule_ProvideErrorHandlerFactory implements Factory<SetupFinishedErrorHandler> {
  private final ViewModelProviderHolder<Gson> gsonProvider;

  private final ViewModelProviderHolder<Context> contextProvider;

  public SetupFinishedModule_ProvideErrorHandlerFactory(
      ViewModelProviderHolder<Gson> gsonProvider,
      ViewModelProviderHolder<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  public static SetupFinishedModule_ProvideErrorHandlerFactory create(
      ViewModelProviderHolder<Gson> gsonProvider,
      ViewModelProviderHolder<Context> contextProvider) {
    return new SetupFinishedModule_ProvideErrorHandlerFactory(gsonProvider, contextProvider);
  }

  /**
   * The result from SetupFinishedModule is checked before it is returned.
   */
  public static SetupFinishedErrorHandler provideErrorHandler(Gson gson, Context context) {
    return Preconditions.checkNotNullFromProvides(SetupFinishedModule.INSTANCE.provideErrorHandler(gson, context));
  }

  @Override
  public SetupFinishedErrorHandler get() {
    return provideErrorHandler(gsonProvider.get(), contextProvider.get());
  }
}
