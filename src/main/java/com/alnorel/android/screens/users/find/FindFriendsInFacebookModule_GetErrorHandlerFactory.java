/*
 * Dagger factory for the ErrorHandler binding. get takes a FindFriendsErrorHandler from its
 * provider and returns it through the static provideErrorHandler, so the result is that same
 * handler typed as ErrorHandler.
 */
package com.alnorel.android.screens.users.find;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class FindFriendsInFacebookModule_GetErrorHandlerFactory implements Factory<ErrorHandler> {
  private final FindFriendsInFacebookModule module;

  private final Provider<FindFriendsErrorHandler> handlerProvider;

  private FindFriendsInFacebookModule_GetErrorHandlerFactory(
      FindFriendsInFacebookModule module,
      Provider<FindFriendsErrorHandler> handlerProvider) {
    assert module != null;
    this.module = module;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ErrorHandler get() {
    // Because the provide method passes its argument straight through, a null from the provider
    // reaches checkNotNull and fails as NullPointerException with this message.
    return Preconditions.checkNotNull(
        FindFriendsInFacebookModule.provideErrorHandler(handlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorHandler> create(
      FindFriendsInFacebookModule module,
      Provider<FindFriendsErrorHandler> handlerProvider) {
    return new FindFriendsInFacebookModule_GetErrorHandlerFactory(module, handlerProvider);
  }
}
