/*
 * Builds the GameSoundSettingUseCase from a PlayController and an AudioSettingsRepository by
 * calling provideGameSoundSettingUseCase on the shared GameSettingsModule INSTANCE. In the game
 * settings component the repository comes from the mute-when-speak settings factory. That
 * component wraps this factory in DoubleCheck, so both inputs are read once per component.
 */
package com.alnorel.android.screens.play.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;

public final class GameSettingsModule_ProvidePlaySoundSettingUseCaseFactory implements Factory<GameSoundSettingUseCase> {
  private final Provider<PlayController> controllerProvider;

  private final Provider<AudioSettingsRepository> repositoryProvider;

  public GameSettingsModule_ProvidePlaySoundSettingUseCaseFactory(
      Provider<PlayController> controllerProvider,
      Provider<AudioSettingsRepository> repositoryProvider) {
    this.controllerProvider = controllerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static GameSettingsModule_ProvidePlaySoundSettingUseCaseFactory create(
      Provider<PlayController> controllerProvider,
      Provider<AudioSettingsRepository> repositoryProvider) {
    return new GameSettingsModule_ProvidePlaySoundSettingUseCaseFactory(controllerProvider, repositoryProvider);
  }

  public static GameSoundSettingUseCase providePlaySoundSettingUseCase(PlayController controller,
      AudioSettingsRepository repository) {
    return Preconditions.checkNotNullFromProvides(GameSettingsModule.INSTANCE.provideGameSoundSettingUseCase(controller, repository));
  }

  @Override
  public GameSoundSettingUseCase get() {
    // Providers are read in parameter order, controller first, so if the controller provider
    // throws, the repository is never requested.
    return providePlaySoundSettingUseCase(controllerProvider.get(), repositoryProvider.get());
  }
}
