/*
 * Dagger factory for CubeFamilyMembersRepositoryImpl, built through create() from an API provider
 * and a cache manager provider. Each get() asks the API provider for a value and constructs a new
 * repository with it.
 */
package com.alnorel.android.repositories;

import dagger.internal.Factory;

import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.core.network.PrivateApi;

import javax.inject.Provider;

public final class CubeFamilyMembersRepositoryImpl_Factory
    implements Factory<CubeFamilyMembersRepositoryImpl> {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final Provider<PrivateApi> apiProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private CubeFamilyMembersRepositoryImpl_Factory(
      Provider<PrivateApi> apiProvider, Provider<CacheManager> cacheManagerProvider) {
    // Skipped while $assertionsDisabled is true, as the static block sets it, so null providers
    // pass straight into the fields.
    if (!$assertionsDisabled && apiProvider == null) {
      throw new AssertionError();
    }
    this.apiProvider = apiProvider;
    if (!$assertionsDisabled && cacheManagerProvider == null) {
      throw new AssertionError();
    }
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public CubeFamilyMembersRepositoryImpl get() {
    return new CubeFamilyMembersRepositoryImpl(
      apiProvider.get());
  }

  /**
   * create() is the way in, because the constructor is private.
   */
  public static Factory<CubeFamilyMembersRepositoryImpl> create(
      Provider<PrivateApi> apiProvider, Provider<CacheManager> cacheManagerProvider) {
    return new CubeFamilyMembersRepositoryImpl_Factory(apiProvider, cacheManagerProvider);
  }
}
