/*
 * Yields the IFamilyInviteRespondRepository binding. Each get() pulls a PrivateApi from its
 * provider and has DeviceParentDependenciesModule.INSTANCE.provideFamilyInviteRespondRepository
 * build the repository from it.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

public final class DeviceParentDependenciesModule_ProvideDeleteCubeFamilyMemberRepositoryFactory implements Factory<IFamilyInviteRespondRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  public DeviceParentDependenciesModule_ProvideDeleteCubeFamilyMemberRepositoryFactory(Provider<PrivateApi> privateApiProvider) {
    this.privateApiProvider = privateApiProvider;
  }

  public static DeviceParentDependenciesModule_ProvideDeleteCubeFamilyMemberRepositoryFactory create(Provider<PrivateApi> privateApiProvider) {
    return new DeviceParentDependenciesModule_ProvideDeleteCubeFamilyMemberRepositoryFactory(privateApiProvider);
  }

  /**
   * Returns the result of the module's provideFamilyInviteRespondRepository, typed as
   * IFamilyInviteRespondRepository. A null result throws NullPointerException rather than being
   * injected.
   */
  public static IFamilyInviteRespondRepository provideDeleteCubeFamilyMemberRepository(PrivateApi privateApi) {
    return Preconditions.checkNotNull(DeviceParentDependenciesModule.INSTANCE.provideFamilyInviteRespondRepository(privateApi));
  }

  @Override
  public IFamilyInviteRespondRepository get() {
    // PrivateApi is requested on each call, and this class holds no repository between calls.
    return provideDeleteCubeFamilyMemberRepository(privateApiProvider.get());
  }
}
