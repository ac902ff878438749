/*
 * Supplies the user config repository by passing the private API to the module's provide method
 * and rejecting a null result.
 */
package com.alnorel.android.superapp.ui.proxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.UserConfigRepository;

public final class SuperappProxyFlowModule_ProvideUserConfigRepositoryFactory implements Factory<UserConfigRepository> {
  private final Provider<NewPrivateApi> apiProvider;

  public SuperappProxyFlowModule_ProvideUserConfigRepositoryFactory(
      Provider<NewPrivateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static SuperappProxyFlowModule_ProvideUserConfigRepositoryFactory create(
      Provider<NewPrivateApi> apiProvider) {
    return new SuperappProxyFlowModule_ProvideUserConfigRepositoryFactory(apiProvider);
  }

  public static UserConfigRepository provideUserConfigRepository(NewPrivateApi api) {
    return Preconditions.checkNotNullFromProvides(
        SuperappProxyFlowModule.INSTANCE.provideUserConfigRepository(api));
  }

  @Override
  public UserConfigRepository get() {
    // Each call fetches the API and asks the module for a new repository. Reuse comes only from
    // the caching wrapper that the proxy flow component puts around this factory.
    return provideUserConfigRepository(apiProvider.get());
  }
}
