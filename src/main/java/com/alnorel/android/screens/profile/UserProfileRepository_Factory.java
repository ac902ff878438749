/*
 * Dagger factory that builds a UserProfileRepository directly through its constructor from
 * PrivateApi and CacheManager providers. Unlike the presenter factories, it has no members
 * injector.
 */
package com.alnorel.android.screens.profile;

import dagger.internal.Factory;

import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

public final class UserProfileRepository_Factory implements Factory<UserProfileRepository> {
  private static final boolean $assertionsOff;
  private final Provider<PrivateApi> privateApiProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  static {
    // Always true, so the null guards below never throw.
    $assertionsOff = true;
  }

  private UserProfileRepository_Factory(
      Provider<PrivateApi> privateApiProvider, 
      Provider<CacheManager> cacheManagerProvider) {  if (!$assertionsOff && privateApiProvider == null) throw new AssertionError();    this.privateApiProvider = privateApiProvider;
    if (!$assertionsOff && cacheManagerProvider == null) throw new AssertionError();    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static Factory<UserProfileRepository> create(
      Provider<PrivateApi> privateApiProvider, 
      Provider<CacheManager> cacheManagerProvider) {  
  return new UserProfileRepository_Factory(privateApiProvider, cacheManagerProvider);
}

  @Override
  public final UserProfileRepository get() {
    // Every call creates a new repository. A null from either provider is caught by the
    // repository's constructor, which throws IllegalArgumentException.
    return new UserProfileRepository(
        privateApiProvider.get(), cacheManagerProvider.get());
  }

}
