/*
 * Lets the injector build the feed repository. create stores a provider of the private API. Each
 * get resolves that provider, passes the value to FeedHomeModule.provideFeedRepository and throws
 * NullPointerException on a null result, producing a new repository per call.
 */
package com.alnorel.android.screens.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.FeedRepository;

import javax.inject.Provider;

public final class FeedHomeModule_ProvideFeedRepositoryFactory implements Factory<FeedRepository> {
  private final FeedHomeModule module;

  private final Provider<PrivateApi> privateApiProvider;

  private FeedHomeModule_ProvideFeedRepositoryFactory(
      FeedHomeModule module, Provider<PrivateApi> privateApiProvider) {
    assert module != null;
    this.module = module;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  /**
   * A null API from the provider makes the module method throw IllegalArgumentException before the
   * null-result check is reached.
   */
  @Override
  public FeedRepository get() {
    return Preconditions.checkNotNull(
        FeedHomeModule.provideFeedRepository(privateApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedRepository> create(
      FeedHomeModule module, Provider<PrivateApi> privateApiProvider) {
    return new FeedHomeModule_ProvideFeedRepositoryFactory(module, privateApiProvider);
  }
}
