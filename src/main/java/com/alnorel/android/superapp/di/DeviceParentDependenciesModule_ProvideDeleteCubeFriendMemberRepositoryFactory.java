/*
 * Supplies DeleteCubeFriendRepository. A PrivateApi, taken from its provider on every get(), is
 * passed to DeviceParentDependenciesModule.INSTANCE.provideDeleteCubeFriendRepository.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;

public final class DeviceParentDependenciesModule_ProvideDeleteCubeFriendMemberRepositoryFactory implements Factory<DeleteCubeFriendRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  public DeviceParentDependenciesModule_ProvideDeleteCubeFriendMemberRepositoryFactory(Provider<PrivateApi> privateApiProvider) {
    this.privateApiProvider = privateApiProvider;
  }

  public static DeviceParentDependenciesModule_ProvideDeleteCubeFriendMemberRepositoryFactory create(Provider<PrivateApi> privateApiProvider) {
    return new DeviceParentDependenciesModule_ProvideDeleteCubeFriendMemberRepositoryFactory(privateApiProvider);
  }

  /**
   * Usable without a provider when a PrivateApi is already at hand. The module's result must be
   * non-null, or NullPointerException is thrown.
   */
  public static DeleteCubeFriendRepository provideDeleteCubeFriendMemberRepository(PrivateApi privateApi) {
    return Preconditions.checkNotNull(DeviceParentDependenciesModule.INSTANCE.provideDeleteCubeFriendRepository(privateApi));
  }

  @Override
  public DeleteCubeFriendRepository get() {
    // Delegates to the static method, so the provider path and the direct path share the same null
    // check.
    return provideDeleteCubeFriendMemberRepository(privateApiProvider.get());
  }
}
