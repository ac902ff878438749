/*
 * Dagger factory that builds a new CubeListErrorHandler on every get call, using the current
 * values from the Gson and Context providers. It runs member injection on that instance before
 * returning it.
 */
package com.alnorel.android.screens.cubes;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CubeListErrorHandler_Factory implements Factory<CubeListErrorHandler> {
  private final MembersInjector<CubeListErrorHandler> membersInjector;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  /**
   * The asserts check the arguments only when assertions are enabled. Instances come from create
   * because this constructor is private.
   */
  private CubeListErrorHandler_Factory(MembersInjector<CubeListErrorHandler> membersInjector, Provider<Gson> gsonProvider, Provider<Context> contextProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CubeListErrorHandler get() {
    var instance = new CubeListErrorHandler(gsonProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CubeListErrorHandler> create(MembersInjector<CubeListErrorHandler> membersInjector, Provider<Gson> gsonProvider, Provider<Context> contextProvider) {  
      return new CubeListErrorHandler_Factory(membersInjector, gsonProvider, contextProvider);
  }
}
