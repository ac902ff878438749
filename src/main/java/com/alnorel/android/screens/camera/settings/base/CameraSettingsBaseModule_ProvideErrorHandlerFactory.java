package com.alnorel.android.screens.camera.settings.base;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.screens.ErrorHandler;

/**
 * Each get() call builds a new ErrorHandler from the dependency and context providers. Nothing is
 * stored here.
 */
public final class CameraSettingsBaseModule_ProvideErrorHandlerFactory
        implements ag3<ErrorHandler> {
    private final d48<ye4> dependencyProvider;

    private final d48<Context> contextProvider;

    public CameraSettingsBaseModule_ProvideErrorHandlerFactory(
        d48<ye4> dependencyProvider, d48<Context> contextProvider) {
    this.dependencyProvider = dependencyProvider;
    this.contextProvider = contextProvider;
  }

  public static CameraSettingsBaseModule_ProvideErrorHandlerFactory create(
      d48<ye4> dependencyProvider, d48<Context> contextProvider) {
    return new CameraSettingsBaseModule_ProvideErrorHandlerFactory(dependencyProvider, contextProvider);
  }

  public static ErrorHandler provideErrorHandler(ye4 dependency, Context context) {
    // The module result passes through gx7.e before it reaches the caller.
    return gx7.e(CameraSettingsBaseModule.instance.provideErrorHandler(dependency, context));
  }

  @Override
  public ErrorHandler get() {
    return provideErrorHandler(dependencyProvider.get(), contextProvider.get());
  }
}
