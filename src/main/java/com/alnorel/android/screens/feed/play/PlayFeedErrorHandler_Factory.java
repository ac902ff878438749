/*
 * Builds PlayFeedErrorHandler objects for the component. Each get reads the Gson and Context
 * providers, constructs a new handler, runs the members injector and returns the handler. The
 * component caches the result with DoubleCheck, so one handler serves each component instance.
 */
package com.alnorel.android.screens.feed.play;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlayFeedErrorHandler_Factory implements Factory<PlayFeedErrorHandler> {
  private final MembersInjector<PlayFeedErrorHandler> membersInjector;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private PlayFeedErrorHandler_Factory(
      MembersInjector<PlayFeedErrorHandler> membersInjector,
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
  public PlayFeedErrorHandler get() {
    // In the component, the Context comes from the application component's getContext and the Gson
    // from its getGson.
    var instance = new PlayFeedErrorHandler(gsonProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlayFeedErrorHandler> create(
      MembersInjector<PlayFeedErrorHandler> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new PlayFeedErrorHandler_Factory(membersInjector, gsonProvider, contextProvider);
  }
}
