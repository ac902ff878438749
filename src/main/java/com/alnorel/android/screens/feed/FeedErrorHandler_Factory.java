/*
 * Dagger factory for FeedErrorHandler. Each get builds a new handler from the current Gson and
 * Context, then runs the members injector on it before returning it.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class FeedErrorHandler_Factory implements Factory<FeedErrorHandler> {
  private final MembersInjector<FeedErrorHandler> membersInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<Context> contextProvider;

  private FeedErrorHandler_Factory(
      MembersInjector<FeedErrorHandler> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final FeedErrorHandler get() {
    // The constructor runs first and member injection second. Any injected fields are therefore
    // set only after the ErrorHandler constructor has finished and cannot be read inside it.
    var instance = new FeedErrorHandler(gsonProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FeedErrorHandler> create(
      MembersInjector<FeedErrorHandler> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new FeedErrorHandler_Factory(membersInjector, gsonProvider, contextProvider);
  }
}
