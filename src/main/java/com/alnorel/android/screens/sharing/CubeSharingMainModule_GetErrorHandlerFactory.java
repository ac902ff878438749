package com.alnorel.android.screens.sharing;

import android.content.Context;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.Provider;
import com.symetec.ye4;
import com.alnorel.android.screens.ErrorHandler;

/**
 * Supplies the sharing screen's ErrorHandler by delegating to CubeSharingMainModule. Each get()
 * asks both providers again, so no handler is cached here.
 */
public final class CubeSharingMainModule_GetErrorHandlerFactory implements Factory<ErrorHandler> {
  private final Provider<ye4> handlerDependencyProvider;

  private final Provider<Context> contextProvider;

  public CubeSharingMainModule_GetErrorHandlerFactory(Provider<ye4> handlerDependencyProvider, Provider<Context> contextProvider) {
    this.handlerDependencyProvider = handlerDependencyProvider;
    this.contextProvider = contextProvider;
  }

  public static CubeSharingMainModule_GetErrorHandlerFactory create(Provider<ye4> handlerDependencyProvider, Provider<Context> contextProvider) {
    return new CubeSharingMainModule_GetErrorHandlerFactory(handlerDependencyProvider, contextProvider);
  }

  /**
   * Static form for callers that already hold the resolved dependency and context.
   */
  public static ErrorHandler getErrorHandler(ye4 handlerDependency, Context context) {
    return Preconditions.e(CubeSharingMainModule.INSTANCE.getErrorHandler(handlerDependency, context));
  }

  @Override
  public ErrorHandler get() {
    return getErrorHandler(handlerDependencyProvider.get(), contextProvider.get());
  }
}
