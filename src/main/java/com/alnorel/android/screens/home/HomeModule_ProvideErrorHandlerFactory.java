/*
 * Builds an ErrorHandler for injection from two inputs, a Gson instance and a Context, each taken
 * from its own provider and passed to HomeModule.provideErrorHandler. Every get call resolves both
 * providers again and reruns the module method. Nothing is stored between calls.
 */
package com.alnorel.android.screens.home;

import android.content.Context;

import dagger.internal.Factory;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class HomeModule_ProvideErrorHandlerFactory implements Factory {
  private final HomeModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private HomeModule_ProvideErrorHandlerFactory(HomeModule module, Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {  
    // Java evaluates arguments left to right, so the Gson provider is asked before the Context
    // provider. If the first throws, the second is never called.
    ErrorHandler result = HomeModule.provideErrorHandler(gsonProvider.get(), contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ErrorHandler> create(HomeModule module, Provider<Gson> gsonProvider, Provider<Context> contextProvider) {  
    return new HomeModule_ProvideErrorHandlerFactory(module, gsonProvider, contextProvider);
  }

}
