/*
 * Supplies NewPostErrorHandler instances. Each get() reads a Gson and a Context from their
 * providers, constructs the handler, then applies the members injector. Every call builds a new
 * instance.
 */
package com.alnorel.android.screens.post;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.google.gson.Gson;


public final class NewPostErrorHandler_Factory implements Factory<NewPostErrorHandler> {
  private final MembersInjector<NewPostErrorHandler> membersInjector;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private NewPostErrorHandler_Factory(
      MembersInjector<NewPostErrorHandler> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    // These null checks are Java asserts, so they only run when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewPostErrorHandler get() {
    // The providers are queried on every get(), so Gson and Context are taken at request time
    // rather than when the factory is created.
    var instance = new NewPostErrorHandler(gsonProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NewPostErrorHandler> create(
      MembersInjector<NewPostErrorHandler> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new NewPostErrorHandler_Factory(membersInjector, gsonProvider, contextProvider);
  }
}
