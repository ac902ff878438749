/*
 * Creates a FindFriendsErrorHandler on every get() from the current Gson and Context providers,
 * then runs the members injector on it.
 */
package com.alnorel.android.screens.users.find;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class FindFriendsErrorHandler_Factory implements Factory<FindFriendsErrorHandler> {
  private final MembersInjector<FindFriendsErrorHandler> findFriendsErrorHandlerMembersInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<Context> contextProvider;

  private FindFriendsErrorHandler_Factory(
      MembersInjector<FindFriendsErrorHandler> findFriendsErrorHandlerMembersInjector,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument passes through
    // and surfaces as a NullPointerException in get().
    assert findFriendsErrorHandlerMembersInjector != null;
    this.findFriendsErrorHandlerMembersInjector = findFriendsErrorHandlerMembersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FindFriendsErrorHandler get() {
    var instance = new FindFriendsErrorHandler(gsonProvider.get(), contextProvider.get());
    // Members are injected after construction; the Facebook component passes a no-op injector, so
    // there this step does nothing.
    findFriendsErrorHandlerMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * This is the only way to obtain the factory, since the constructor is private.
   */
  public static Factory<FindFriendsErrorHandler> create(
      MembersInjector<FindFriendsErrorHandler> findFriendsErrorHandlerMembersInjector,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new FindFriendsErrorHandler_Factory(
        findFriendsErrorHandlerMembersInjector, gsonProvider, contextProvider);
  }
}
