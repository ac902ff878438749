/*
 * Creates a new SetupStep5Part2ErrorHandler on every get(). It pairs the Context from its provider
 * with connectionType read from the module instance held since construction. Handlers from
 * different calls are separate objects and may see different connectionType values if the field
 * changes.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.setup.setup_process.step5.part2.SetupStep5Part2ErrorHandler;

import javax.inject.Provider;

public final class SetupErrorHandlersModule_ProvideSetupStep5Part2ErrorHandlerFactory implements Factory<SetupStep5Part2ErrorHandler> {
  private final SetupErrorHandlersModule module;

  private final Provider<Context> contextProvider;

  private SetupErrorHandlersModule_ProvideSetupStep5Part2ErrorHandlerFactory(
      SetupErrorHandlersModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SetupStep5Part2ErrorHandler get() {  
    Context context = contextProvider.get();
    // Rejects a null Context with IllegalArgumentException before the handler constructor runs.
    if (context == null) {
      throw new IllegalArgumentException("Context can't be null");
    }
    return Preconditions.checkNotNull(
        new SetupStep5Part2ErrorHandler(context, module.connectionType), "Cannot return null"
            + " from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, because the constructor is private.
   */
  public static Factory<SetupStep5Part2ErrorHandler> create(
      SetupErrorHandlersModule module, Provider<Context> contextProvider) {  
    return new SetupErrorHandlersModule_ProvideSetupStep5Part2ErrorHandlerFactory(module, contextProvider);
  }

}
