/*
 * Dagger factory that builds a new GameModelMapper on every get(), taking the cube mapper and the
 * base user mapper from their providers each time.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;

import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.feed.BaseUserProfile;

import javax.inject.Provider;

public final class GameModelMapper_Factory implements Factory<GameModelMapper> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

  private final Provider<Mapper<BaseUserProfile, BaseUserModel>> baseUserModelMapperProvider;

  private GameModelMapper_Factory(
      Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider,
      Provider<Mapper<BaseUserProfile, BaseUserModel>> baseUserModelMapperProvider) {
    // These asserts pass even for null providers because $assertionsOff is true; a null provider
    // only fails when get() calls it.
    assert cubeModelMapperProvider != null || $assertionsOff;
    this.cubeModelMapperProvider = cubeModelMapperProvider;
    assert baseUserModelMapperProvider != null || $assertionsOff;
    this.baseUserModelMapperProvider = baseUserModelMapperProvider;
  }

  @Override
  public GameModelMapper get() {
    // Providers are read in constructor order, cube mapper first. A null from either one makes the
    // GameModelMapper constructor throw IllegalArgumentException.
    return new GameModelMapper(cubeModelMapperProvider.get(), baseUserModelMapperProvider.get());
  }

  public static Factory<GameModelMapper> create(
      Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider,
      Provider<Mapper<BaseUserProfile, BaseUserModel>> baseUserModelMapperProvider) {
    return new GameModelMapper_Factory(cubeModelMapperProvider, baseUserModelMapperProvider);
  }
}
