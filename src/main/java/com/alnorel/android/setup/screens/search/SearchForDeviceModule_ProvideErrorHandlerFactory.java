/*
 * Dagger factory that supplies the search error handler, which the module builds from the provided
 * context.
 */
package com.alnorel.android.setup.screens.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchForDeviceModule_ProvideErrorHandlerFactory implements Factory<SearchForDeviceErrorHandler> {
  private final Provider<Context> contextProvider;

  public SearchForDeviceModule_ProvideErrorHandlerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SearchForDeviceModule_ProvideErrorHandlerFactory create(
      Provider<Context> contextProvider) {
    return new SearchForDeviceModule_ProvideErrorHandlerFactory(contextProvider);
  }

  public static SearchForDeviceErrorHandler provideErrorHandler(Context context) {
    // Delegates to the module's INSTANCE; a null result throws NullPointerException via
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(SearchForDeviceModule.INSTANCE.provideSearchForDeviceErrorHandler(context));
  }

  @Override
  public SearchForDeviceErrorHandler get() {
    // Resolves the context and calls the module on each call; nothing is cached here.
    return provideErrorHandler(contextProvider.get());
  }
}
