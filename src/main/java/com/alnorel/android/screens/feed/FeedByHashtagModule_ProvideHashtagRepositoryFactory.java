/*
 * Dagger factory for HashtagsRepository. On each get it takes the current PrivateApi from its
 * provider and hands it to the static module method, which returns a new HashtagsRepositoryImpl
 * every time.
 */
package com.alnorel.android.screens.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.HashtagsRepository;

import javax.inject.Provider;

public final class FeedByHashtagModule_ProvideHashtagRepositoryFactory implements Factory<HashtagsRepository> {
  private final FeedByHashtagModule module;
  private final Provider<PrivateApi> privateApiProvider;

  private FeedByHashtagModule_ProvideHashtagRepositoryFactory(
      FeedByHashtagModule module, Provider<PrivateApi> privateApiProvider) {
    assert module != null;
    this.module = module;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public final HashtagsRepository get() {
    // A null PrivateApi makes the module method throw IllegalArgumentException before this
    // non-null check on the result is reached.
    return Preconditions.checkNotNull(
        FeedByHashtagModule.provideHashtagRepository(privateApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HashtagsRepository> create(
      FeedByHashtagModule module, Provider<PrivateApi> privateApiProvider) {
    return new FeedByHashtagModule_ProvideHashtagRepositoryFactory(module, privateApiProvider);
  }
}
