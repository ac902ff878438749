/*
 * Builds the GameSettingsErrorHandler for Dagger from a Gson and a Context by calling
 * provideErrorHandler on the shared GameSettingsModule INSTANCE. Each get() reads both providers
 * and makes a new module call. The game settings component wraps this factory in DoubleCheck,
 * which keeps one handler per component.
 */
package com.alnorel.android.screens.play.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;

public final class GameSettingsModule_ProvideErrorHandlerFactory implements Factory<GameSettingsErrorHandler> {
  /**
   * Supplies the Gson that becomes the first argument of provideErrorHandler.
   */
  private final Provider<Gson> errorHandlerContextProvider;

  private final Provider<Context> contextProvider;

  public GameSettingsModule_ProvideErrorHandlerFactory(Provider<Gson> errorHandlerContextProvider, Provider<Context> contextProvider) {
    this.errorHandlerContextProvider = errorHandlerContextProvider;
    this.contextProvider = contextProvider;
  }

  public static GameSettingsModule_ProvideErrorHandlerFactory create(Provider<Gson> errorHandlerContextProvider, Provider<Context> contextProvider) {
    return new GameSettingsModule_ProvideErrorHandlerFactory(errorHandlerContextProvider, contextProvider);
  }

  public static GameSettingsErrorHandler provideErrorHandler(Gson errorHandlerContext, Context context) {
    // A null handler from the module throws a NullPointerException here instead of reaching the
    // presenter.
    return Preconditions.checkNotNullFromProvides(GameSettingsModule.INSTANCE.provideErrorHandler(errorHandlerContext, context));
  }

  @Override
  public GameSettingsErrorHandler get() {
    return provideErrorHandler(errorHandlerContextProvider.get(), contextProvider.get());
  }
}
