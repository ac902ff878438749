/*
 * Supplies the screen's ErrorHandler. Each get() pulls a Gson and then a Context from their
 * providers and hands both to SinglePostModule.provideErrorHandler, which builds a
 * SinglePostErrorHandler. A null input fails inside the module with an IllegalArgumentException
 * naming it, and checkNotNull guards the returned value.
 */
package com.alnorel.android.screens.post;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class SinglePostModule_GetErrorHandlerFactory implements Factory<ErrorHandler> {
  private static final boolean $assertionsOff;
  private final SinglePostModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<Context> contextProvider;

  static {
    // Since this is always true here, none of the three constructor checks run.
    $assertionsOff = true;
  }

  private SinglePostModule_GetErrorHandlerFactory(SinglePostModule module, Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && gsonProvider == null) {
      throw new AssertionError();
    }
    this.gsonProvider = gsonProvider;
    if (!$assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
  }

  public static Factory<ErrorHandler> create(SinglePostModule module, Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    return new SinglePostModule_GetErrorHandlerFactory(module, gsonProvider, contextProvider);
  }

  @Override public ErrorHandler get() {
    // Both providers are called on every get(), so whether the same Gson and Context come back
    // each time depends on how those providers are scoped.
    Gson gson = gsonProvider.get();
    Context context = contextProvider.get();
    ErrorHandler provided = SinglePostModule.provideErrorHandler(gson, context);
    return Preconditions.checkNotNull(
        provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
