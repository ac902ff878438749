/*
 * Supplies DeletePostRepository instances as a Dagger Factory. Each get() takes a PrivateApi from
 * the injected Provider, checks it with BaseFeedModule.validateApi and wraps it in a new
 * DeletePostRepositoryImpl. The constructor is private, so instances come only from create().
 * Nothing is cached here, so each get() builds a new repository.
 */
package com.alnorel.android.screens.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.DeletePostRepository;
import com.alnorel.android.repositories.DeletePostRepositoryImpl;

import javax.inject.Provider;

public final class BaseFeedModule_GetDeletePostRepositoryFactory implements Factory<DeletePostRepository> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final BaseFeedModule module;
  private final Provider<PrivateApi> privateApiProvider;

  private BaseFeedModule_GetDeletePostRepositoryFactory(BaseFeedModule module,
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
  public DeletePostRepository get() {
    // The provider is asked again on every call. A null API fails with IllegalArgumentException in
    // validateApi, so checkNotNull only guards the object just constructed.
    PrivateApi api = privateApiProvider.get();
    BaseFeedModule.validateApi(api);
    return Preconditions.checkNotNull(
        new DeletePostRepositoryImpl(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeletePostRepository> create(BaseFeedModule module,
      Provider<PrivateApi> privateApiProvider) {
    return new BaseFeedModule_GetDeletePostRepositoryFactory(module, privateApiProvider);
  }
}
