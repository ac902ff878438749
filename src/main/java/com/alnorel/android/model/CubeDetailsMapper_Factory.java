/*
 * Dagger factory that produces CubeDetailsMapper instances: each get() builds a new mapper from
 * the current value of the user mapper provider, then runs member injection on it before returning
 * it.
 */
package com.alnorel.android.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.entity.user.BasicUserProfile;

import javax.inject.Provider;

public final class CubeDetailsMapper_Factory implements Factory<CubeDetailsMapper> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final MembersInjector<CubeDetailsMapper> membersInjector;

  /**
   * Read on every get(), so the provider decides whether mappers share one user mapper.
   */
  private final Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider;

  private CubeDetailsMapper_Factory(
      MembersInjector<CubeDetailsMapper> membersInjector,
      Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider) {
    assert membersInjector != null || $assertionsOff;
    this.membersInjector = membersInjector;
    assert userModelMapperProvider != null || $assertionsOff;
    this.userModelMapperProvider = userModelMapperProvider;
  }

  @Override
  public CubeDetailsMapper get() {
    var instance = new CubeDetailsMapper(userModelMapperProvider.get());
    // Member injection runs after construction, so injected members are set only once the
    // constructor's null check on the user mapper has passed.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CubeDetailsMapper> create(
      MembersInjector<CubeDetailsMapper> membersInjector,
      Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider) {
    return new CubeDetailsMapper_Factory(membersInjector, userModelMapperProvider);
  }
}
