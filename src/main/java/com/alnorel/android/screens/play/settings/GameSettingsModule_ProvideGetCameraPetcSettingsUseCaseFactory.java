/*
 * Builds the GetCameraPetcSettingsUseCase for Dagger by passing a CameraPetcSettingsRepository
 * from its provider to the GameSettingsModule INSTANCE. get() reads the repository and calls the
 * module every time. The game settings component wraps this factory in DoubleCheck, which keeps a
 * single use case per component.
 */
package com.alnorel.android.screens.play.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.screens.camera.settings.base.petc.GetCameraPetcSettingsUseCase;

public final class GameSettingsModule_ProvideGetCameraPetcSettingsUseCaseFactory implements Factory<GetCameraPetcSettingsUseCase> {
  private final Provider<CameraPetcSettingsRepository> repositoryProvider;

  public GameSettingsModule_ProvideGetCameraPetcSettingsUseCaseFactory(Provider<CameraPetcSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GameSettingsModule_ProvideGetCameraPetcSettingsUseCaseFactory create(Provider<CameraPetcSettingsRepository> repositoryProvider) {
    return new GameSettingsModule_ProvideGetCameraPetcSettingsUseCaseFactory(repositoryProvider);
  }

  public static GetCameraPetcSettingsUseCase provideGetCameraPetcSettingsUseCase(CameraPetcSettingsRepository repository) {
    // A null use case from the module throws a NullPointerException here rather than being
    // injected into the presenter.
    return Preconditions.checkNotNullFromProvides(GameSettingsModule.INSTANCE.provideGetCameraPetcSettingsUseCase(repository));
  }

  @Override
  public GetCameraPetcSettingsUseCase get() {
    return provideGetCameraPetcSettingsUseCase(repositoryProvider.get());
  }
}
