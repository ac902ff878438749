/*
 * Combines a refresh token use case, a user info use case, a pet mapper and a NewPrivateApi into a
 * SuperappUserDataProvider by calling the shared DeviceParentDependenciesModule.INSTANCE. The
 * GetTrackerRefreshTokenUseCase input is the type that
 * TrackerModule_ProvideGetTrackerRefreshTokenUseCaseFactory produces, so this factory sits at the
 * end of the tracker token chain. Providers are read only in get(), in field order, and nothing is
 * cached.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.superapp.dependencies.SuperappUserDataProvider;
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase;
import com.alnorel.android.superapp.domain.SuperappPetMapper;
import com.alnorel.android.superapp.tracker.domain.GetTrackerRefreshTokenUseCase;

public final class DeviceParentDependenciesModule_ProvideUserDataProviderFactory implements Factory<SuperappUserDataProvider> {
  private final Provider<GetTrackerRefreshTokenUseCase> tokenUseCaseProvider;

  private final Provider<GetSuperappUserInfoUseCase> superappUserInfoUseCaseProvider;

  private final Provider<SuperappPetMapper> superappPetMapperProvider;

  private final Provider<NewPrivateApi> privateApiProvider;

  /**
   * The four providers are only stored, so a provider that fails shows up on the first get(), not
   * here.
   */
  public DeviceParentDependenciesModule_ProvideUserDataProviderFactory(Provider<GetTrackerRefreshTokenUseCase> tokenUseCaseProvider, Provider<GetSuperappUserInfoUseCase> superappUserInfoUseCaseProvider, Provider<SuperappPetMapper> superappPetMapperProvider, Provider<NewPrivateApi> privateApiProvider) {
    this.tokenUseCaseProvider = tokenUseCaseProvider;
    this.superappUserInfoUseCaseProvider = superappUserInfoUseCaseProvider;
    this.superappPetMapperProvider = superappPetMapperProvider;
    this.privateApiProvider = privateApiProvider;
  }

  public static DeviceParentDependenciesModule_ProvideUserDataProviderFactory create(Provider<GetTrackerRefreshTokenUseCase> tokenUseCaseProvider, Provider<GetSuperappUserInfoUseCase> superappUserInfoUseCaseProvider, Provider<SuperappPetMapper> superappPetMapperProvider, Provider<NewPrivateApi> privateApiProvider) {
    return new DeviceParentDependenciesModule_ProvideUserDataProviderFactory(tokenUseCaseProvider, superappUserInfoUseCaseProvider, superappPetMapperProvider, privateApiProvider);
  }

  /**
   * This method is named provideUserDataProvider while the module method is
   * provideSuperappUserDataProvider, so a search for one name does not find the other. A null from
   * the module throws NullPointerException.
   */
  public static SuperappUserDataProvider provideUserDataProvider(GetTrackerRefreshTokenUseCase tokenUseCase, GetSuperappUserInfoUseCase superappUserInfoUseCase, SuperappPetMapper superappPetMapper, NewPrivateApi privateApi) {
    return Preconditions.checkNotNullFromProvides(DeviceParentDependenciesModule.INSTANCE.provideSuperappUserDataProvider(tokenUseCase, superappUserInfoUseCase, superappPetMapper, privateApi));
  }

  @Override
  public SuperappUserDataProvider get() {
    // Arguments evaluate left to right, so the token use case is resolved first and the api last.
    return provideUserDataProvider(tokenUseCaseProvider.get(), superappUserInfoUseCaseProvider.get(), superappPetMapperProvider.get(), privateApiProvider.get());
  }
}
