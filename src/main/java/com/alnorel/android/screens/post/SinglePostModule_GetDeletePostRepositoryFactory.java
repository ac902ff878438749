/*
 * Supplies DeletePostRepository instances for injection. create stores the module and a PrivateApi
 * provider. Each get() fetches the API, runs it through SinglePostModule.checkPrivateApi, and
 * wraps it in a new DeletePostRepositoryImpl. Nothing is cached, so every get() builds a fresh
 * repository.
 */
package com.alnorel.android.screens.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.DeletePostRepository;
import com.alnorel.android.repositories.DeletePostRepositoryImpl;

import javax.inject.Provider;

public final class SinglePostModule_GetDeletePostRepositoryFactory implements Factory<DeletePostRepository> {
  private static final boolean $assertionsOff;
  private final SinglePostModule module;
  private final Provider<PrivateApi> privateApiProvider;

  static {
    // With this flag set to true, the constructor's AssertionError checks are skipped and the
    // arguments are stored as given.
    $assertionsOff = true;
  }

  private SinglePostModule_GetDeletePostRepositoryFactory(SinglePostModule module, Provider<PrivateApi> privateApiProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && privateApiProvider == null) {
      throw new AssertionError();
    }
    this.privateApiProvider = privateApiProvider;
  }

  public static Factory<DeletePostRepository> create(SinglePostModule module, Provider<PrivateApi> privateApiProvider) {
    return new SinglePostModule_GetDeletePostRepositoryFactory(module, privateApiProvider);
  }

  @Override public DeletePostRepository get() {
    // The provider is queried on each get(), so the API instance used depends on that provider's
    // own scoping.
    PrivateApi privateApi = privateApiProvider.get();
    SinglePostModule.checkPrivateApi(privateApi);
    // A freshly constructed object is never null, so this check only keeps the shape the other
    // factories share.
    return Preconditions.checkNotNull(
        new DeletePostRepositoryImpl(privateApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
