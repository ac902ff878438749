/*
 * Dagger factory for LikesErrorHandler. Each get builds a new handler from the Gson and Context
 * its providers currently return, then runs the member injector on it. The private constructor
 * makes create the only way to obtain a factory. DaggerLikesComponent passes a no-op injector, so
 * that step does nothing there.
 */
package com.alnorel.android.screens.likes;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LikesErrorHandler_Factory implements Factory<LikesErrorHandler> {
  private final MembersInjector<LikesErrorHandler> likesErrorHandlerMembersInjector;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private LikesErrorHandler_Factory(
      MembersInjector<LikesErrorHandler> likesErrorHandlerMembersInjector,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    // Checked only when assertions are enabled; otherwise a null is accepted and fails later in
    // get.
    assert likesErrorHandlerMembersInjector != null;
    this.likesErrorHandlerMembersInjector = likesErrorHandlerMembersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LikesErrorHandler get() {
    // Both providers are called on every get with no caching; any reuse comes from a wrapper such
    // as DoubleCheck.
    var instance = new LikesErrorHandler(gsonProvider.get(), contextProvider.get());
    // Members are injected only after construction, so the constructor can't rely on injected
    // fields.
    likesErrorHandlerMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LikesErrorHandler> create(
      MembersInjector<LikesErrorHandler> likesErrorHandlerMembersInjector,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new LikesErrorHandler_Factory(likesErrorHandlerMembersInjector, gsonProvider, contextProvider);
  }
}
