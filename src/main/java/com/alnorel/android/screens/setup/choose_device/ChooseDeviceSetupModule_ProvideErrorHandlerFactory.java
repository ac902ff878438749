/*
 * Provider that builds the screen's ErrorHandler on demand. Each get() reads the current Context
 * and Gson from their providers and calls the module's static factory method. It rejects a null
 * result. The stored module is never used, because the provider method is static.
 */
package com.alnorel.android.screens.setup.choose_device;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class ChooseDeviceSetupModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final ChooseDeviceSetupModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  
  private ChooseDeviceSetupModule_ProvideErrorHandlerFactory(ChooseDeviceSetupModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Null Context or Gson fails inside provideErrorHandler with IllegalArgumentException before the
   * null check here is reached.
   */
  @Override
  public ErrorHandler get() {  
    return Preconditions.checkNotNull(
        ChooseDeviceSetupModule.provideErrorHandler(contextProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorHandler> create(ChooseDeviceSetupModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  
    return new ChooseDeviceSetupModule_ProvideErrorHandlerFactory(module, contextProvider, gsonProvider);
  }
}
