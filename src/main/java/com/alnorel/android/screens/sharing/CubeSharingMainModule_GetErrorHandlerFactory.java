/*
 * A Dagger factory that builds an ErrorHandler. It takes a Gson and a Context from its two
 * providers and passes them to CubeSharingMainModule.INSTANCE.provideErrorHandler.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

public final class CubeSharingMainModule_GetErrorHandlerFactory implements Factory<ErrorHandler> {
  private final Provider<Gson> handlerDependencyProvider;

  private final Provider<Context> contextProvider;

  public CubeSharingMainModule_GetErrorHandlerFactory(Provider<Gson> handlerDependencyProvider, Provider<Context> contextProvider) {
    this.handlerDependencyProvider = handlerDependencyProvider;
    this.contextProvider = contextProvider;
  }

  public static CubeSharingMainModule_GetErrorHandlerFactory create(Provider<Gson> handlerDependencyProvider, Provider<Context> contextProvider) {
    return new CubeSharingMainModule_GetErrorHandlerFactory(handlerDependencyProvider, contextProvider);
  }

  public static ErrorHandler getErrorHandler(Gson handlerDependency, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never gets a null handler.
    return Preconditions.checkNotNullFromProvides(CubeSharingMainModule.INSTANCE.provideErrorHandler(handlerDependency, context));
  }

  @Override
  public ErrorHandler get() {
    // Each call reads both providers again and calls the module again, because this factory keeps
    // no handler between calls.
    return getErrorHandler(handlerDependencyProvider.get(), contextProvider.get());
  }
}
