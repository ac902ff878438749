package com.alnorel.android.screens.play.settings;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;

/**
 * Builds GameSoundSettingUseCase from the PlayController plus an AudioSettingsRepository.
 */
public final class GameSettingsModule_ProvidePlaySoundSettingUseCaseFactory implements Factory<GameSoundSettingUseCase> {
  private final ViewModelProviderHolder<PlayController> controllerProvider;

  private final ViewModelProviderHolder<AudioSettingsRepository> repositoryProvider;

  public GameSettingsModule_ProvidePlaySoundSettingUseCaseFactory(
      ViewModelProviderHolder<PlayController> controllerProvider,
      ViewModelProviderHolder<AudioSettingsRepository> repositoryProvider) {
    this.controllerProvider = controllerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static GameSettingsModule_ProvidePlaySoundSettingUseCaseFactory create(
      ViewModelProviderHolder<PlayController> controllerProvider,
      ViewModelProviderHolder<AudioSettingsRepository> repositoryProvider) {
    return new GameSettingsModule_ProvidePlaySoundSettingUseCaseFactory(controllerProvider, repositoryProvider);
  }

  public static GameSoundSettingUseCase providePlaySoundSettingUseCase(PlayController controller,
      AudioSettingsRepository repository) {
    // Controller first, then repository, matching the module method's parameter order.
    return Preconditions.checkNotNullFromProvides(GameSettingsModule.INSTANCE.provideGameSoundSettingUseCase(controller, repository));
  }

  @Override
  public GameSoundSettingUseCase get() {
    // Both providers are read again on each call, so nothing is cached here.
    return providePlaySoundSettingUseCase(controllerProvider.get(), repositoryProvider.get());
  }
}
