/*
 * Builds the use case that saves public cube settings from a cube repository and a settings
 * mapper. Each get() resolves both providers afresh and calls the module's INSTANCE method through
 * provideInstance, which throws if the module returns null; this factory keeps no built instance.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeSettingsModel;

public final class CubeSharingPublicModule_ProvideUpdatePublicCubeSettingsUseCaseFactory implements Factory<UpdatePublicCubeSettingsUseCase> {
  private final Provider<CubeRepository> repositoryProvider;

  private final Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider;

  public CubeSharingPublicModule_ProvideUpdatePublicCubeSettingsUseCaseFactory(
      Provider<CubeRepository> repositoryProvider,
      Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static CubeSharingPublicModule_ProvideUpdatePublicCubeSettingsUseCaseFactory create(
      Provider<CubeRepository> repositoryProvider,
      Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
    return new CubeSharingPublicModule_ProvideUpdatePublicCubeSettingsUseCaseFactory(repositoryProvider, mapperProvider);
  }

  /**
   * Static form lets callers that already hold a repository and mapper build the use case without
   * any provider.
   */
  public static UpdatePublicCubeSettingsUseCase provideInstance(CubeRepository repositoryProvider,
      Mapper<CubeSettings, CubeSettingsModel> mapperProvider) {
    return Preconditions.checkNotNullFromProvides(CubeSharingPublicModule.INSTANCE.provideUpdatePublicCubeSettingsUseCase(repositoryProvider, mapperProvider));
  }

  @Override
  public UpdatePublicCubeSettingsUseCase get() {
    // Both providers are asked on every call; whether their values are shared depends on the
    // providers passed to create.
    return provideInstance(repositoryProvider.get(), mapperProvider.get());
  }
}
