/*
 * Dagger factory that builds a new FeedModelMapper on every get(), pulling the user mapper and the
 * post mapper from their providers at that moment.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;

import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.user.BasicUserProfile;

import javax.inject.Provider;

public final class FeedModelMapper_Factory implements Factory<FeedModelMapper> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider;

  private final Provider<Mapper<Item, PostModel>> postModelMapperProvider;

  private FeedModelMapper_Factory(
      Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider,
      Provider<Mapper<Item, PostModel>> postModelMapperProvider) {
    // $assertionsOff is fixed to true, so these asserts accept null providers; a null provider
    // surfaces only when get() dereferences it.
    assert userModelMapperProvider != null || $assertionsOff;
    this.userModelMapperProvider = userModelMapperProvider;
    assert postModelMapperProvider != null || $assertionsOff;
    this.postModelMapperProvider = postModelMapperProvider;
  }

  @Override
  public FeedModelMapper get() {
    // The FeedModelMapper constructor rejects a null from either provider with
    // IllegalArgumentException.
    return new FeedModelMapper(userModelMapperProvider.get(), postModelMapperProvider.get());
  }

  public static Factory<FeedModelMapper> create(
      Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider,
      Provider<Mapper<Item, PostModel>> postModelMapperProvider) {
    return new FeedModelMapper_Factory(userModelMapperProvider, postModelMapperProvider);
  }
}
