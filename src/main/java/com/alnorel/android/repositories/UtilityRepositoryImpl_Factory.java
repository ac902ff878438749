/*
 * Supplies UtilityRepositoryImpl instances for Dagger: create wraps the two providers in a
 * factory, and each get call builds a new repository from the current PrivateApi provider value.
 */
package com.alnorel.android.repositories;

import android.content.Context;

import dagger.internal.Factory;

import com.alnorel.android.core.network.PrivateApi;

import javax.inject.Provider;

public final class UtilityRepositoryImpl_Factory implements Factory {
  private final Provider<PrivateApi> privateApiProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private so instances come only through create; the asserts reject null providers only when
   * Java assertions are enabled.
   */
  private UtilityRepositoryImpl_Factory(Provider<PrivateApi> privateApiProvider,
      Provider<Context> contextProvider) {
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new UtilityRepositoryImpl(privateApiProvider.get());
  }

  public static Factory<UtilityRepositoryImpl> create(Provider<PrivateApi> privateApiProvider,
      Provider<Context> contextProvider) {
    return new UtilityRepositoryImpl_Factory(privateApiProvider, contextProvider);
  }
}
