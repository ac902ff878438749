/*
 * Supplies SearchForDeviceErrorHandler by reading the Context provider on every get() and passing
 * it to SearchForDeviceModule.createErrorHandler, so each call builds a new handler. A null
 * Context throws IllegalArgumentException, and a null result throws NullPointerException.
 */
package com.alnorel.android.screens.setup.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchForDeviceModule_ProvideErrorHandlerFactory implements Factory<SearchForDeviceErrorHandler> {
  private final SearchForDeviceModule module;
  private final Provider<Context> contextProvider;

  /**
   * The asserts check for non-null arguments only when assertions are enabled.
   */
  private SearchForDeviceModule_ProvideErrorHandlerFactory(SearchForDeviceModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchForDeviceErrorHandler get() {
    return Preconditions.checkNotNull(SearchForDeviceModule.createErrorHandler(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchForDeviceErrorHandler> create(SearchForDeviceModule module, Provider<Context> contextProvider) {
    return new SearchForDeviceModule_ProvideErrorHandlerFactory(module, contextProvider);
  }
}
