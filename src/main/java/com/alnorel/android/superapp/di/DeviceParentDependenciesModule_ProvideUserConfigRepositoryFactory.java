/*
 * Keeps the api behind a Provider, so none is obtained until get() runs. create() and the
 * constructor have the same effect.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.UserConfigRepository;

/**
 * Takes one NewPrivateApi and returns a UserConfigRepository from
 * DeviceParentDependenciesModule.INSTANCE. The module method runs again on every get().
 */
public final class DeviceParentDependenciesModule_ProvideUserConfigRepositoryFactory implements Factory<UserConfigRepository> {
  private final Provider<NewPrivateApi> apiProvider;

  public DeviceParentDependenciesModule_ProvideUserConfigRepositoryFactory(Provider<NewPrivateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static DeviceParentDependenciesModule_ProvideUserConfigRepositoryFactory create(Provider<NewPrivateApi> apiProvider) {
    return new DeviceParentDependenciesModule_ProvideUserConfigRepositoryFactory(apiProvider);
  }

  /**
   * Takes an api directly for callers that already have one. A null return from the module raises
   * a NullPointerException instead of reaching the caller.
   */
  public static UserConfigRepository provideUserConfigRepository(NewPrivateApi api) {
    return Preconditions.checkNotNullFromProvides(DeviceParentDependenciesModule.INSTANCE.provideUserConfigRepository(api));
  }

  @Override
  public UserConfigRepository get() {
    // No result is stored, so every call reads the provider again.
    return provideUserConfigRepository(apiProvider.get());
  }
}
