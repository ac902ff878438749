/*
 * Supplies an ErrorHandler by taking a PlayFeedErrorHandler from its provider and passing it
 * through the module's provideErrorHandler, which returns it unchanged. Preconditions.checkNotNull
 * throws NullPointerException with the given message if the result is null. Nothing here caches
 * the result, so each get asks the provider again.
 */
package com.alnorel.android.screens.feed.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class PlayFeedModule_GetErrorHandlerFactory implements Factory<ErrorHandler> {
  private final PlayFeedModule module;

  private final Provider<PlayFeedErrorHandler> providesProvider;

  private static final boolean $assertionsDisabled;

  static {
    // Set to true, so the constructor's null checks are skipped and both values are stored as
    // given.
    $assertionsDisabled = true;
  }

  private PlayFeedModule_GetErrorHandlerFactory(
      PlayFeedModule module, Provider<PlayFeedErrorHandler> providesProvider) {
    if (!$assertionsDisabled && module == null) throw new AssertionError();
    this.module = module;
    if (!$assertionsDisabled && providesProvider == null) throw new AssertionError();
    this.providesProvider = providesProvider;
  }

  @Override
  public ErrorHandler get() {
    return Preconditions.checkNotNull(
        module.provideErrorHandler(providesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorHandler> create(
      PlayFeedModule module, Provider<PlayFeedErrorHandler> providesProvider) {
    return new PlayFeedModule_GetErrorHandlerFactory(module, providesProvider);
  }
}
