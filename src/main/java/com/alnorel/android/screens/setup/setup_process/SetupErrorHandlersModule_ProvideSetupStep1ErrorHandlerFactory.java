/*
 * Creates a SetupStep1ErrorHandler from a provided Context and the connection type held by the
 * SetupErrorHandlersModule instance, so the handler depends on how that module was built. A null
 * context from the provider throws IllegalArgumentException on each get.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.setup.setup_process.step1.SetupStep1ErrorHandler;

import javax.inject.Provider;

public final class SetupErrorHandlersModule_ProvideSetupStep1ErrorHandlerFactory implements Factory<SetupStep1ErrorHandler> {
  private final SetupErrorHandlersModule module;
  private final Provider<Context> contextProvider;

  /**
   * Null checks here are asserts and run only when assertions are enabled.
   */
  private SetupErrorHandlersModule_ProvideSetupStep1ErrorHandlerFactory(SetupErrorHandlersModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SetupStep1ErrorHandler get() {  
    // The context is fetched again on each call. The handler takes the context first and the
    // connection type second.
    Context context = contextProvider.get();
    if (context == null) {
      throw new IllegalArgumentException("Context can't be null");
    }
    return Preconditions.checkNotNull(
        new SetupStep1ErrorHandler(context, module.connectionType), "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<SetupStep1ErrorHandler> create(SetupErrorHandlersModule module, Provider<Context> contextProvider) {  
    return new SetupErrorHandlersModule_ProvideSetupStep1ErrorHandlerFactory(module, contextProvider);  
  }
}
