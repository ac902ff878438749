/*
 * Supplies LikePostRepository, which the like and dislike use case factories both consume. Each
 * get() fetches the PrivateApi, lets SinglePostModule.checkPrivateApi reject null with an
 * IllegalArgumentException, and wraps it in a new LikePostRepositoryImpl. Nothing is cached, so
 * each get() builds a separate repository.
 */
package com.alnorel.android.screens.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.LikePostRepository;
import com.alnorel.android.repositories.LikePostRepositoryImpl;

import javax.inject.Provider;

public final class SinglePostModule_GetLikePostRepositoryFactory implements Factory<LikePostRepository> {
  private static final boolean $assertionsOff;
  private final SinglePostModule module;
  private final Provider<PrivateApi> privateApiProvider;

  static {
    // Setting this to true turns off the constructor's AssertionError checks.
    $assertionsOff = true;
  }

  private SinglePostModule_GetLikePostRepositoryFactory(SinglePostModule module, Provider<PrivateApi> privateApiProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && privateApiProvider == null) {
      throw new AssertionError();
    }
    this.privateApiProvider = privateApiProvider;
  }

  public static Factory<LikePostRepository> create(SinglePostModule module, Provider<PrivateApi> privateApiProvider) {
    return new SinglePostModule_GetLikePostRepositoryFactory(module, privateApiProvider);
  }

  @Override public LikePostRepository get() {
    PrivateApi privateApi = privateApiProvider.get();
    SinglePostModule.checkPrivateApi(privateApi);
    // This check cannot fail on a new object, but it matches the contract used by the other
    // factories.
    return Preconditions.checkNotNull(
        new LikePostRepositoryImpl(privateApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
