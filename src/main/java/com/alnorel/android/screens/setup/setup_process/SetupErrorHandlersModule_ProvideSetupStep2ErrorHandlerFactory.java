/*
 * Supplies SetupStep2ErrorHandler by passing each get() to the static
 * SetupErrorHandlersModule.provideSetupStep2ErrorHandler. It hands over a Context and a Gson, each
 * fetched from its provider on that call. The stored module instance is never read in get(). A
 * null result becomes a NullPointerException carrying the non-@Nullable message.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.screens.setup.setup_process.step2.SetupStep2ErrorHandler;

import javax.inject.Provider;

public final class SetupErrorHandlersModule_ProvideSetupStep2ErrorHandlerFactory implements Factory<SetupStep2ErrorHandler> {
  private final SetupErrorHandlersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private SetupErrorHandlersModule_ProvideSetupStep2ErrorHandlerFactory(
      SetupErrorHandlersModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  
    // These asserts only check when assertions are enabled. Otherwise a null provider is stored
    // and fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SetupStep2ErrorHandler get() {  
    return Preconditions.checkNotNull(
        SetupErrorHandlersModule.provideSetupStep2ErrorHandler(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static Factory<SetupStep2ErrorHandler> create(
      SetupErrorHandlersModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  
    return new SetupErrorHandlersModule_ProvideSetupStep2ErrorHandlerFactory(module, contextProvider, gsonProvider);
  }
}
