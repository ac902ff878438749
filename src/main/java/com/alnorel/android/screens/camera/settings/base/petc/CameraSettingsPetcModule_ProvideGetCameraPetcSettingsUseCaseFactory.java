/*
 * Supplies a GetCameraPetcSettingsUseCase by passing one CameraPetcSettingsRepository to
 * CameraSettingsPetcModule.INSTANCE, then checks that the result is not null.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;

public final class CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory implements Factory<GetCameraPetcSettingsUseCase> {
  private final Provider<CameraPetcSettingsRepository> repositoryProvider;

  public CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory(
      Provider<CameraPetcSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory create(
      Provider<CameraPetcSettingsRepository> repositoryProvider) {
    return new CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory(repositoryProvider);
  }

  /**
   * Direct path for callers that already hold a repository; a null result from the module becomes
   * a NullPointerException.
   */
  public static GetCameraPetcSettingsUseCase provideGetCameraPetcSettingsUseCase(
      CameraPetcSettingsRepository repository) {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.INSTANCE.provideGetCameraPetcSettingsUseCase(repository));
  }

  @Override
  public GetCameraPetcSettingsUseCase get() {
    // The repository is requested from its provider on every call, so the use case gets whatever
    // instance that binding yields at that moment.
    return provideGetCameraPetcSettingsUseCase(repositoryProvider.get());
  }
}
