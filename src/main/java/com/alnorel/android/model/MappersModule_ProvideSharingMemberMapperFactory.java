/*
 * Supplies the mapper from SharingMember to SharingMemberModel through a Dagger factory. On each
 * get(), it takes the base UserProfile-to-UserModel mapper from its provider and passes it to
 * MappersModule.INSTANCE.provideSharingMemberMapper. Preconditions.checkNotNull makes a null
 * result from the module fail at once, so the graph never hands out null.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.user.SharingMember;
import com.alnorel.android.core.network.entity.user.UserProfile;

public final class MappersModule_ProvideSharingMemberMapperFactory implements Factory<Mapper<SharingMember, SharingMemberModel>> {
  private final Provider<Mapper<UserProfile, UserModel>> baseUserModelMapperProvider;

  public MappersModule_ProvideSharingMemberMapperFactory(Provider<Mapper<UserProfile, UserModel>> baseUserModelMapperProvider) {
    this.baseUserModelMapperProvider = baseUserModelMapperProvider;
  }

  public static MappersModule_ProvideSharingMemberMapperFactory create(Provider<Mapper<UserProfile, UserModel>> baseUserModelMapperProvider) {
    return new MappersModule_ProvideSharingMemberMapperFactory(baseUserModelMapperProvider);
  }

  public static Mapper<SharingMember, SharingMemberModel> provideSharingMemberMapper(Mapper<UserProfile, UserModel> baseUserModelMapper) {
    return Preconditions.checkNotNull(MappersModule.INSTANCE.provideSharingMemberMapper(baseUserModelMapper));
  }

  @Override
  public Mapper<SharingMember, SharingMemberModel> get() {
    // The provider is asked again on every get(), so whether callers share one base mapper depends
    // only on how that provider is scoped.
    return provideSharingMemberMapper(baseUserModelMapperProvider.get());
  }
}
