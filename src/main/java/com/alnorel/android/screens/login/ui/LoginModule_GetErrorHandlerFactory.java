/*
 * Adapts LoginModule.provideErrorHandler to Dagger's Factory interface. It keeps Gson and Context
 * providers, and on each get() it reads both and asks the module for an ErrorHandler, rejecting a
 * null result.
 */
package com.alnorel.android.screens.login.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

public final class LoginModule_GetErrorHandlerFactory implements Factory<ErrorHandler> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public LoginModule_GetErrorHandlerFactory(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Equivalent to the constructor; the login component uses this form.
   */
  public static LoginModule_GetErrorHandlerFactory create(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new LoginModule_GetErrorHandlerFactory(gsonProvider, contextProvider);
  }

  /**
   * Static entry point that needs no factory instance. The module result passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static ErrorHandler getErrorHandler(Gson gson, Context context) {
    return Preconditions.checkNotNullFromProvides(LoginModule.INSTANCE.provideErrorHandler(gson, context));
  }

  /**
   * Runs the module method on every call. Callers that need one shared handler must wrap this
   * factory, as the login component does with DoubleCheck.
   */
  @Override
  public ErrorHandler get() {
    return getErrorHandler(gsonProvider.get(), contextProvider.get());
  }
}
