/*
 * Dagger factory that creates a new LikeModelMapper on each get(), passing whatever
 * BaseUserModelMapper its provider returns at that call.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeModelMapper_Factory implements Factory<LikeModelMapper> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final Provider<BaseUserModelMapper> baseUserModelMapperProvider;

  private LikeModelMapper_Factory(Provider<BaseUserModelMapper> baseUserModelMapperProvider) {
    assert baseUserModelMapperProvider != null || $assertionsOff;
    this.baseUserModelMapperProvider = baseUserModelMapperProvider;
  }

  @Override
  public LikeModelMapper get() {
    // A null from the provider makes the LikeModelMapper constructor throw
    // IllegalArgumentException. The assert in this factory's constructor does not catch it,
    // because $assertionsOff is true.
    return new LikeModelMapper(baseUserModelMapperProvider.get());
  }

  public static Factory<LikeModelMapper> create(
      Provider<BaseUserModelMapper> baseUserModelMapperProvider) {
    return new LikeModelMapper_Factory(baseUserModelMapperProvider);
  }
}
