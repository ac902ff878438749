/*
 * Supplies an ErrorHandler for injection. On each get it pulls a LikesErrorHandler from its
 * provider and passes it through LikesModule.getLikesErrorHandler. Instances come from create,
 * since the constructor is private.
 */
package com.alnorel.android.screens.likes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class LikesModule_GetLikesErrorHandlerFactory
    implements Factory<ErrorHandler> {
  private final LikesModule module;
  private final Provider<LikesErrorHandler> errorHandlerProvider;

  private LikesModule_GetLikesErrorHandlerFactory(
      LikesModule module,
      Provider<LikesErrorHandler> errorHandlerProvider) {
    assert module != null;
    this.module = module;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public final ErrorHandler get() {
    // The module method returns its input, so a null from the provider surfaces here as a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        LikesModule.getLikesErrorHandler(errorHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorHandler> create(
      LikesModule module,
      Provider<LikesErrorHandler> errorHandlerProvider) {
    return new LikesModule_GetLikesErrorHandlerFactory(module, errorHandlerProvider);
  }
}
