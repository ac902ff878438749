/*
 * Dagger factory that builds a new CubeFavoriteStatusRepositoryImpl on each get() call, fetching
 * the PrivateApi from the injected provider at that moment rather than at factory creation.
 */
package com.alnorel.android.repositories;

import dagger.internal.Factory;

import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

public final class CubeFavoriteStatusRepositoryImpl_Factory implements Factory<CubeFavoriteStatusRepositoryImpl> {
  private final Provider<PrivateApi> privateApiProvider;

  private CubeFavoriteStatusRepositoryImpl_Factory(Provider<PrivateApi> privateApiProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in get().
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public final CubeFavoriteStatusRepositoryImpl get() {
    return new CubeFavoriteStatusRepositoryImpl(privateApiProvider.get());
  }

  public static Factory<CubeFavoriteStatusRepositoryImpl> create(
      Provider<PrivateApi> privateApiProvider) {
    return new CubeFavoriteStatusRepositoryImpl_Factory(privateApiProvider);
  }
}
