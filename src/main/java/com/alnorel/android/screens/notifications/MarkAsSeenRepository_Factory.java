/*
 * Supplies MarkAsSeenRepository instances. create keeps a provider of the core.network PrivateApi,
 * and each get builds a new repository from the API that provider returns then.
 */
package com.alnorel.android.screens.notifications;

import dagger.internal.Factory;

import com.alnorel.android.core.network.PrivateApi;

import javax.inject.Provider;

public final class MarkAsSeenRepository_Factory implements Factory<MarkAsSeenRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  private MarkAsSeenRepository_Factory(Provider<PrivateApi> privateApiProvider) {
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public MarkAsSeenRepository get() {
    // Nothing is cached, so each call yields a distinct repository.
    return new MarkAsSeenRepository(privateApiProvider.get());
  }

  public static Factory<MarkAsSeenRepository> create(Provider<PrivateApi> privateApiProvider) {
    return new MarkAsSeenRepository_Factory(privateApiProvider);
  }
}
