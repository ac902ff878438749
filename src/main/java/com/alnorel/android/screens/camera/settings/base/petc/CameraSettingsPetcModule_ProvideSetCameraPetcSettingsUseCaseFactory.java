/*
 * Supplies a SetCameraPetcSettingsUseCase by passing one CameraPetcSettingsRepository to
 * CameraSettingsPetcModule.INSTANCE, then checks the result for null.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;

public final class CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory implements Factory<SetCameraPetcSettingsUseCase> {
  private final Provider<CameraPetcSettingsRepository> repositoryProvider;

  public CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory(
      Provider<CameraPetcSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory create(
      Provider<CameraPetcSettingsRepository> repositoryProvider) {
    return new CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory(repositoryProvider);
  }

  /**
   * Callable with a repository already in hand; a null result from the module becomes a
   * NullPointerException.
   */
  public static SetCameraPetcSettingsUseCase provideSetCameraPetcSettingsUseCase(
      CameraPetcSettingsRepository repository) {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.INSTANCE.provideSetCameraPetcSettingsUseCase(repository));
  }

  @Override
  public SetCameraPetcSettingsUseCase get() {
    // The repository is resolved on every call, and this factory holds no instance between calls.
    return provideSetCameraPetcSettingsUseCase(repositoryProvider.get());
  }
}
