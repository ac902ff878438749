/*
 * Dagger Factory for LikePostRepository. On every get() it pulls a PrivateApi from its Provider,
 * has BaseFeedModule.validateApi reject a null one, and returns a new LikePostRepositoryImpl
 * around it. create() is the only way in, because the constructor is private. Nothing is cached
 * here, so repeated get() calls return separate repositories.
 */
package com.alnorel.android.screens.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.LikePostRepository;
import com.alnorel.android.repositories.LikePostRepositoryImpl;

import javax.inject.Provider;

public final class BaseFeedModule_GetLikePostRepositoryFactory implements Factory<LikePostRepository> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final BaseFeedModule module;
  private final Provider<PrivateApi> privateApiProvider;

  private BaseFeedModule_GetLikePostRepositoryFactory(BaseFeedModule module,
      Provider<PrivateApi> privateApiProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && privateApiProvider == null) {
      throw new AssertionError();
    }
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public LikePostRepository get() {
    // The API is fetched on each call. A null API throws IllegalArgumentException in validateApi
    // before construction, leaving checkNotNull to guard only the new instance.
    PrivateApi api = privateApiProvider.get();
    BaseFeedModule.validateApi(api);
    return Preconditions.checkNotNull(
        new LikePostRepositoryImpl(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LikePostRepository> create(BaseFeedModule module,
      Provider<PrivateApi> privateApiProvider) {
    return new BaseFeedModule_GetLikePostRepositoryFactory(module, privateApiProvider);
  }
}
