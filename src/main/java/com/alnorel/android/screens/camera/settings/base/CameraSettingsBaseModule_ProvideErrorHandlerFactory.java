/*
 * Builds an ErrorHandler for dependency injection from a Gson provider and a Context provider. get
 * pulls one value from each and passes them to the static provideErrorHandler. That method calls
 * CameraSettingsBaseModule.INSTANCE and checks the result with
 * Preconditions.checkNotNullFromProvides, so a null from the module fails there.
 */
package com.alnorel.android.screens.camera.settings.base;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

public final class CameraSettingsBaseModule_ProvideErrorHandlerFactory
        implements Factory<ErrorHandler> {
    private final Provider<Gson> dependencyProvider;

    private final Provider<Context> contextProvider;

    public CameraSettingsBaseModule_ProvideErrorHandlerFactory(
        Provider<Gson> dependencyProvider, Provider<Context> contextProvider) {
    this.dependencyProvider = dependencyProvider;
    this.contextProvider = contextProvider;
  }

  public static CameraSettingsBaseModule_ProvideErrorHandlerFactory create(
      Provider<Gson> dependencyProvider, Provider<Context> contextProvider) {
    return new CameraSettingsBaseModule_ProvideErrorHandlerFactory(dependencyProvider, contextProvider);
  }

  public static ErrorHandler provideErrorHandler(Gson dependency, Context context) {
    // The module result passes through Preconditions.checkNotNullFromProvides before it reaches the caller.
    return Preconditions.checkNotNullFromProvides(CameraSettingsBaseModule.INSTANCE.provideErrorHandler(dependency, context));
  }

  @Override
  public ErrorHandler get() {
    // Both providers are asked again on every call, and the module method runs each time.
    return provideErrorHandler(dependencyProvider.get(), contextProvider.get());
  }
}
