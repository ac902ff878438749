/*
 * Supplies a Mapper from SharingMember to SharingMemberModel. On each get() call it passes a
 * user-profile mapper, taken fresh from its provider, to
 * MappersModule.INSTANCE.provideSharingMemberMapper.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.core.network.entity.user.SharingMember;

import javax.inject.Provider;

public final class MappersModule_GetSharingMemberMapperFactory implements Factory<Mapper<SharingMember, SharingMemberModel>> {
    private final MappersModule module;
    private final Provider<Mapper<UserProfile, UserModel>> userMapperProvider;

    private MappersModule_GetSharingMemberMapperFactory(MappersModule module,
        Provider<Mapper<UserProfile, UserModel>> userMapperProvider) {  
      assert module != null;
      this.module = module;
      assert userMapperProvider != null;
      this.userMapperProvider = userMapperProvider;
    }

    @Override
    public Mapper<SharingMember, SharingMemberModel> get() {  
      // If the provide method returns null, checkNotNull throws a NullPointerException carrying
      // the @Provides message instead of handing null on to consumers.
      return Preconditions.checkNotNull(
              MappersModule.INSTANCE.provideSharingMemberMapper(userMapperProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method");
    }

  public static Factory<Mapper<SharingMember, SharingMemberModel>> create(MappersModule module,
      Provider<Mapper<UserProfile, UserModel>> userMapperProvider) {  
    return new MappersModule_GetSharingMemberMapperFactory(module, userMapperProvider);
  }
}
