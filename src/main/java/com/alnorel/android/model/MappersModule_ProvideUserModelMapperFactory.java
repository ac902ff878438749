/*
 * Supplies the UserProfile-to-UserModel mapper through a Dagger factory. On each get(), it takes a
 * concrete UserModelMapper from its provider and lets
 * MappersModule.INSTANCE.provideUserModelMapper expose it under the Mapper interface. A null
 * result from the module fails in Preconditions.checkNotNull.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.user.UserProfile;

public final class MappersModule_ProvideUserModelMapperFactory implements Factory<Mapper<UserProfile, UserModel>> {
  private final Provider<UserModelMapper> userModelMapperProvider;

  public MappersModule_ProvideUserModelMapperFactory(Provider<UserModelMapper> userModelMapperProvider) {
    this.userModelMapperProvider = userModelMapperProvider;
  }

  public static MappersModule_ProvideUserModelMapperFactory create(Provider<UserModelMapper> userModelMapperProvider) {
    return new MappersModule_ProvideUserModelMapperFactory(userModelMapperProvider);
  }

  public static Mapper<UserProfile, UserModel> provideUserModelMapper(UserModelMapper userModelMapper) {
    return Preconditions.checkNotNull(MappersModule.INSTANCE.provideUserModelMapper(userModelMapper));
  }

  @Override
  public Mapper<UserProfile, UserModel> get() {
    // Each call asks the provider anew, so a fresh or shared UserModelMapper depends on that
    // provider's scope.
    return provideUserModelMapper(userModelMapperProvider.get());
  }
}
