package com.alnorel.android.screens.play.settings;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.screens.camera.settings.base.petc.GetCameraPetcSettingsUseCase;

/**
 * Wraps GameSettingsModule.INSTANCE to build the petc settings use case from
 * CameraPetcSettingsRepository. It keeps no module instance.
 */
public final class GameSettingsModule_ProvideGetCameraPetcSettingsUseCaseFactory implements Factory<GetCameraPetcSettingsUseCase> {
  private final ViewModelProviderHolder<CameraPetcSettingsRepository> repositoryProvider;

  public GameSettingsModule_ProvideGetCameraPetcSettingsUseCaseFactory(ViewModelProviderHolder<CameraPetcSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GameSettingsModule_ProvideGetCameraPetcSettingsUseCaseFactory create(ViewModelProviderHolder<CameraPetcSettingsRepository> repositoryProvider) {
    return new GameSettingsModule_ProvideGetCameraPetcSettingsUseCaseFactory(repositoryProvider);
  }

  public static GetCameraPetcSettingsUseCase provideGetCameraPetcSettingsUseCase(CameraPetcSettingsRepository repository) {
    return Preconditions.checkNotNullFromProvides(GameSettingsModule.INSTANCE.provideGetCameraPetcSettingsUseCase(repository));
  }

  @Override
  public GetCameraPetcSettingsUseCase get() {
    // Reads the repository provider and builds a new use case on every call.
    return provideGetCameraPetcSettingsUseCase(repositoryProvider.get());
  }
}
