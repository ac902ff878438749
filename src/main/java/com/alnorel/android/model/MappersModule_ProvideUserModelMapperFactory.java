package com.alnorel.android.model;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.network.entity.user.UserProfile;

/**
 * Factory that exposes UserModelMapper through the general UserProfile-to-UserModel mapper
 * interface.
 */
public final class MappersModule_ProvideUserModelMapperFactory implements Factory<Mapper<UserProfile, UserModel>> {
  private final ViewModelProviderHolder<UserModelMapper> userModelMapperProvider;

  public MappersModule_ProvideUserModelMapperFactory(ViewModelProviderHolder<UserModelMapper> userModelMapperProvider) {
    this.userModelMapperProvider = userModelMapperProvider;
  }

  public static MappersModule_ProvideUserModelMapperFactory create(ViewModelProviderHolder<UserModelMapper> userModelMapperProvider) {
    return new MappersModule_ProvideUserModelMapperFactory(userModelMapperProvider);
  }

  public static Mapper<UserProfile, UserModel> provideUserModelMapper(UserModelMapper userModelMapper) {
    return Preconditions.checkNotNull(MappersModule.INSTANCE.provideUserModelMapper(userModelMapper));
  }

  @Override
  public Mapper<UserProfile, UserModel> get() {
    // Reads the mapper provider and calls the module on every get(); this factory keeps no
    // instance.
    return provideUserModelMapper(userModelMapperProvider.get());
  }
}
