package com.alnorel.android.screens.login.ui;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.screens.ErrorHandler;

/**
 * Reads gson and context from their providers on each get(), then asks LoginModule.INSTANCE for
 * the ErrorHandler.
 */
public final class LoginModule_GetErrorHandlerFactory implements ag3<ErrorHandler> {
  private final d48<ye4> gsonProvider;

  private final d48<Context> contextProvider;

  public LoginModule_GetErrorHandlerFactory(d48<ye4> gsonProvider,
      d48<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  public static LoginModule_GetErrorHandlerFactory create(
      d48<ye4> gsonProvider,
      d48<Context> contextProvider) {
    return new LoginModule_GetErrorHandlerFactory(gsonProvider, contextProvider);
  }

  /**
   * Static entry point that needs no factory instance. The module result passes through gx7.e
   * before it is returned.
   */
  public static ErrorHandler getErrorHandler(ye4 gson, Context context) {
    return gx7.e(LoginModule.INSTANCE.getErrorHandler(gson, context));
  }

  @Override
  public ErrorHandler get() {
    return getErrorHandler(gsonProvider.get(), contextProvider.get());
  }
}
