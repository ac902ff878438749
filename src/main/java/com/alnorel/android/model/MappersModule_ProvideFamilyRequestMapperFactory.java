/*
 * Exposes an injected FamilyRequestsMapper under the Mapper<FamilyInvite, FamilyInviteModel>
 * interface type, so consumers can depend on the interface alone. The concrete mapper comes from a
 * provider that is asked again on every get call, so whether instances are shared depends on how
 * that provider is scoped.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.user.FamilyInvite;
import com.alnorel.android.screens.notifications.FamilyInviteModel;
import com.alnorel.android.screens.notifications.FamilyRequestsMapper;

public final class MappersModule_ProvideFamilyRequestMapperFactory implements Factory<Mapper<FamilyInvite, FamilyInviteModel>> {
  private final Provider<FamilyRequestsMapper> mapperProvider;

  public MappersModule_ProvideFamilyRequestMapperFactory(Provider<FamilyRequestsMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Mapper<FamilyInvite, FamilyInviteModel> get() {
    return provideFamilyRequestMapper(mapperProvider.get());
  }

  /**
   * Unlike the breed factory, create makes a new factory on each call, because each one carries
   * its own provider.
   */
  public static MappersModule_ProvideFamilyRequestMapperFactory create(
      Provider<FamilyRequestsMapper> mapperProvider) {
    return new MappersModule_ProvideFamilyRequestMapperFactory(mapperProvider);
  }

  public static Mapper<FamilyInvite, FamilyInviteModel> provideFamilyRequestMapper(
      FamilyRequestsMapper mapper) {
    // Assigning to the interface type only widens the reference; checkNotNull throws
    // NullPointerException if the provider returned null.
    Mapper<FamilyInvite, FamilyInviteModel> familyRequestMapper = mapper;
    Preconditions.checkNotNull(familyRequestMapper);
    return familyRequestMapper;
  }
}
