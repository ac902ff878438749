/*
 * Supplies IUserProfileRepository for Dagger by calling the static UserProfileModule.getRepository
 * with a PrivateApi and a CacheManager taken from their providers. The static create method is the
 * only way to build this factory.
 */
package com.alnorel.android.screens.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.IUserProfileRepository;

import javax.inject.Provider;

public final class UserProfileModule_GetRepositoryFactory implements Factory<IUserProfileRepository> {
  private static final boolean $assertionsOff;
  private final UserProfileModule module;
  private final Provider<PrivateApi> privateApiProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  static {
    // Left true, so none of the constructor's null guards throw. A null provider would fail only
    // when get() calls it.
    $assertionsOff = true;
  }

  private UserProfileModule_GetRepositoryFactory(
      UserProfileModule module, 
      Provider<PrivateApi> privateApiProvider, 
      Provider<CacheManager> cacheManagerProvider) {  if (!$assertionsOff && module == null) throw new AssertionError();    this.module = module;
    if (!$assertionsOff && privateApiProvider == null) throw new AssertionError();    this.privateApiProvider = privateApiProvider;
    if (!$assertionsOff && cacheManagerProvider == null) throw new AssertionError();    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static Factory<IUserProfileRepository> create(
      UserProfileModule module, 
      Provider<PrivateApi> privateApiProvider, 
      Provider<CacheManager> cacheManagerProvider) {  
  return new UserProfileModule_GetRepositoryFactory(module, privateApiProvider, cacheManagerProvider);
}

  @Override
  public final IUserProfileRepository get() {
    // Resolves both providers on every call, PrivateApi first and then CacheManager, and runs the
    // module method again each time. A null result becomes a NullPointerException with the message
    // below.
    return (IUserProfileRepository) Preconditions.checkNotNull(
    UserProfileModule.getRepository(privateApiProvider.get(), cacheManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
