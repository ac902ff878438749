/*
 * Builds the UpdateCameraSettingsUseCase for Dagger. It takes a CubeRepository and a
 * CubeSettings-to-CubeSettingsModel mapper from two providers and passes them to the provide
 * method on the shared VideoPlayerModule INSTANCE. Each get() reads both providers again and makes
 * a new module call, so one use case is reused only if the module method or a caching wrapper
 * around this factory does that.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.screens.camera.settings.base.info.UpdateCameraSettingsUseCase;

public final class VideoPlayerModule_ProvideUpdateCameraSettingsUseCaseFactory implements Factory<UpdateCameraSettingsUseCase> {
  private final Provider<CubeRepository> repositoryProvider;
  private final Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider;

  public VideoPlayerModule_ProvideUpdateCameraSettingsUseCaseFactory(Provider<CubeRepository> repositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static VideoPlayerModule_ProvideUpdateCameraSettingsUseCaseFactory create(Provider<CubeRepository> repositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
    return new VideoPlayerModule_ProvideUpdateCameraSettingsUseCaseFactory(repositoryProvider, mapperProvider);
  }

  public static UpdateCameraSettingsUseCase provideUpdateCameraSettingsUseCase(CubeRepository repository, Mapper<CubeSettings, CubeSettingsModel> mapper) {
    // A null result from the module method throws a NullPointerException here, so a provide method
    // that returns null fails at provision time rather than at the injection site.
    return Preconditions.checkNotNullFromProvides(VideoPlayerModule.INSTANCE.provideUpdateCameraSettingsUseCase(repository, mapper));
  }

  @Override
  public UpdateCameraSettingsUseCase get() {
    return provideUpdateCameraSettingsUseCase(repositoryProvider.get(), mapperProvider.get());
  }
}
