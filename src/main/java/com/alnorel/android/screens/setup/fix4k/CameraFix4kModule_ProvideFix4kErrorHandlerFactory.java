/*
 * Builds a Fix4kErrorHandler on each get from a Context, a Gson and the module's connection type.
 * Unlike the Alnorel repository factory, it accepts every connection type, so a handler can be
 * built whatever the screen's connection is.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class CameraFix4kModule_ProvideFix4kErrorHandlerFactory implements Factory<Fix4kErrorHandler> {
  private final CameraFix4kModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  private CameraFix4kModule_ProvideFix4kErrorHandlerFactory(
      CameraFix4kModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final Fix4kErrorHandler get() {
    CameraFix4kModule module = this.module;
    Context context = contextProvider.get();
    // Both values are fetched before the null checks, and a null Context is reported before a null
    // Gson.
    Gson gson = gsonProvider.get();
    if (context == null) {
      throw new IllegalArgumentException("Context can't be null");
    }
    if (gson == null) {
      throw new IllegalArgumentException("Gson can't be null");
    }
    // The connection type comes from the module's final field, so every handler built from one
    // module carries the same type.
    return Preconditions.checkNotNull(
        new Fix4kErrorHandler(context, gson, module.connectionType),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fix4kErrorHandler> create(
      CameraFix4kModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new CameraFix4kModule_ProvideFix4kErrorHandlerFactory(
        module, contextProvider, gsonProvider);
  }
}
