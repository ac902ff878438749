package com.alnorel.android.setup.screens.search;

import android.content.Context;

import com.symetec.ProvisionFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.ProvisionChecks;

/**
 * Builds the search error handler from the context provider.
 */
public final class SearchForDeviceModule_ProvideErrorHandlerFactory implements ProvisionFactory<SearchForDeviceErrorHandler> {
  private final ViewModelProviderHolder<Context> contextProvider;

  public SearchForDeviceModule_ProvideErrorHandlerFactory(ViewModelProviderHolder<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SearchForDeviceModule_ProvideErrorHandlerFactory create(
      ViewModelProviderHolder<Context> contextProvider) {
    return new SearchForDeviceModule_ProvideErrorHandlerFactory(contextProvider);
  }

  /**
   * The handler constructor throws IllegalArgumentException if the context is null.
   */
  public static SearchForDeviceErrorHandler provideErrorHandler(Context context) {
    return ProvisionChecks.requireProvided(SearchForDeviceModule.INSTANCE.provideSearchForDeviceErrorHandler(context));
  }

  @Override
  public SearchForDeviceErrorHandler get() {
    // A context is fetched on every call and a new module call is made each time.
    return provideErrorHandler(contextProvider.get());
  }
}
