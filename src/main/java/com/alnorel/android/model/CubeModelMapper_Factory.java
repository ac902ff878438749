/*
 * Dagger factory that builds CubeModelMapper from a Mapper of UserProfile to UserModel, resolving
 * that mapper from its provider only when get() runs.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.user.UserProfile;

public final class CubeModelMapper_Factory implements Factory<CubeModelMapper> {
  private final Provider<Mapper<UserProfile, UserModel>> mUserModelMapperProvider;

  public CubeModelMapper_Factory(
      Provider<Mapper<UserProfile, UserModel>> mUserModelMapperProvider) {
    this.mUserModelMapperProvider = mUserModelMapperProvider;
  }

  @Override
  public CubeModelMapper get() {
    return newInstance(mUserModelMapperProvider.get());
  }

  public static CubeModelMapper_Factory create(
      Provider<Mapper<UserProfile, UserModel>> mUserModelMapperProvider) {
    return new CubeModelMapper_Factory(mUserModelMapperProvider);
  }

  /**
   * Static path for callers that already hold the user mapper. get() ends here too, so each call
   * makes a new CubeModelMapper.
   */
  public static CubeModelMapper newInstance(Mapper<UserProfile, UserModel> mUserModelMapper) {
    return new CubeModelMapper(mUserModelMapper);
  }
}
