/*
 * Supplies a PublicCubesRepository by reading a PrivateApi from its provider and wrapping it in a
 * new PublicCubesRepositoryImpl on every get call. A null api is rejected with
 * IllegalArgumentException before construction. Construction with new never yields null, so the
 * checkNotNull call always passes. The module passed to create is stored and checked in the
 * constructor, but get builds the repository directly.
 */
package com.alnorel.android.screens.feed.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.PublicCubesRepository;
import com.alnorel.android.repositories.PublicCubesRepositoryImpl;

import javax.inject.Provider;

public final class PlayFeedModule_GetPublicCubesRepositoryFactory
    implements Factory<PublicCubesRepository> {
  private final PlayFeedModule module;

  private final Provider<PrivateApi> apiProvider;

  private static final boolean $assertionsDisabled;

  static {
    // Set to true, so the constructor's null checks are skipped and both values are stored as
    // given.
    $assertionsDisabled = true;
  }

  private PlayFeedModule_GetPublicCubesRepositoryFactory(
      PlayFeedModule module, Provider<PrivateApi> apiProvider) {
    if (!$assertionsDisabled && module == null) throw new AssertionError();
    this.module = module;
    if (!$assertionsDisabled && apiProvider == null) throw new AssertionError();
    this.apiProvider = apiProvider;
  }

  @Override
  public PublicCubesRepository get() {
    PrivateApi api = apiProvider.get();
    if (api == null) {
      throw new IllegalArgumentException("PrivateApi can't be null");
    }
    return Preconditions.checkNotNull(
        new PublicCubesRepositoryImpl(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublicCubesRepository> create(
      PlayFeedModule module, Provider<PrivateApi> apiProvider) {
    return new PlayFeedModule_GetPublicCubesRepositoryFactory(module, apiProvider);
  }
}
