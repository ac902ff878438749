/*
 * Supplies a Mapper from UserProfile to UserModel. On every get() call it takes a concrete
 * UserModelMapper from its provider and passes it through
 * MappersModule.INSTANCE.provideUserModelMapper.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.core.network.entity.user.UserProfile;

import javax.inject.Provider;

/**
 * Exposes the concrete UserModelMapper under the Mapper<UserProfile, UserModel> type, so
 * consumers depend only on the interface.
 */
public final class MappersModule_GetUserModelMapperFactory implements Factory<Mapper<UserProfile, UserModel>> {
    private final MappersModule module;
    /**
     * Typed on the concrete class, whereas this factory yields the interface type, the same Mapper
     * type that the sharing-member factory asks for.
     */
    private final Provider<UserModelMapper> userModelMapperProvider;

    private MappersModule_GetUserModelMapperFactory(MappersModule module,
        Provider<UserModelMapper> userModelMapperProvider) {  
      assert module != null;
      this.module = module;
      assert userModelMapperProvider != null;
      this.userModelMapperProvider = userModelMapperProvider;
    }

    @Override
    public Mapper<UserProfile, UserModel> get() {  
      // If provideUserModelMapper returns null, checkNotNull throws a NullPointerException with
      // the @Provides message rather than passing null on.
      return Preconditions.checkNotNull(
              MappersModule.INSTANCE.provideUserModelMapper(userModelMapperProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method");
    }

  public static Factory<Mapper<UserProfile, UserModel>> create(MappersModule module,
      Provider<UserModelMapper> userModelMapperProvider) {  
    return new MappersModule_GetUserModelMapperFactory(module, userModelMapperProvider);
  }
}
